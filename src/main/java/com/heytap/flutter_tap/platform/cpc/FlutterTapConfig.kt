/*
 * Holds the platform's settings as read-only properties, and the private constructor means a
 * config can only be made through the nested Builder. Callers set fields on a Builder and then
 * call build(), which checks the required fields and passes every value into a new config. The
 * companion constants supply the env codes and the engine-start modes, and the start modes take
 * their values from FlutterTapRouter.
 */
package com.heytap.flutter_tap.platform.cpc

import android.app.Activity
import android.app.Application
import com.heytap.flutter_tap.cpc_apis.DeviceInfoHandler
import com.heytap.flutter_tap.cpc_apis.StorageMethodHandler
import com.heytap.flutter_tap.cpc_apis.UserSessionHandler
import com.heytap.flutter_tap.router.ActivityAnimations
import com.heytap.flutter_tap.router.FlutterTapRouter
import com.heytap.flutter_tap.router.NativeRouter
import java.io.File
import java.util.concurrent.Callable

class FlutterTapConfig private constructor(
        val application: Application,
        val isDebug: Boolean,
        val whenEngineStart: Int,
        val defaultFlutterAnimation: ActivityAnimations.Animation,
        val userApi: Callable<UserSessionHandler>,
        val privateApi: Callable<DeviceInfoHandler>?,
        val configApi: Callable<StorageMethodHandler>,
        val nativeRouter: Callable<NativeRouter>,
        val env: Int,
        val installDir: File,
        val systemId: String,
        val listener: FlutterTapListener?,
        val mockConfig: MockConfig?,
        val activityClass: Class<out Activity>
) {

    class Builder(private val application: Application) {
        var userApi: Callable<UserSessionHandler>? = null
        var privateApi: Callable<DeviceInfoHandler>? = null
        var configApi: Callable<StorageMethodHandler>? = null
        var nativeRouter: Callable<NativeRouter>? = null
        var installDir: File? = null
        var listener: FlutterTapListener? = null
        var mock: MockConfig? = null

        var isDebug: Boolean = false
        var systemId: String? = null

        /**
         * By default the engine start waits until a Flutter activity is about to start.
         */
        var whenEngineStart: Int = START_PLATFORM_WHEN_FLUTTER_ACTIVITY_WILL_STARTED
        var defaultFlutterAnimation: ActivityAnimations.Animation = ActivityAnimations.Animation.HORIZONTAL
        var env: Int = ENV_RELEASE

        /**
         * This is resolved by reflection when the Builder is created, so creating a Builder throws
         * ClassNotFoundException if that activity class is absent; the cast is unchecked.
         */
        var activityClass =
                Class.forName("com.heytap.flutter_tap.router.FlutterTapRouteFragmentActivity") as Class<out Activity>

        /**
         * Checks userApi, configApi, nativeRouter, installDir and systemId in that order and
         * throws IllegalStateException for the first one left null; privateApi, listener and mock
         * may stay null.
         */
        fun build(): FlutterTapConfig {
            val userApi = this.userApi ?: throw IllegalStateException("userApi must be set.")
            val configApi = this.configApi ?: throw IllegalStateException("configApi must be set.")
            val nativeRouter = this.nativeRouter ?: throw IllegalStateException("router must be set.")
            val installDir = this.installDir ?: throw IllegalStateException("installDir must be set.")
            val systemId = this.systemId ?: throw IllegalStateException("systemId must be set.")
            return FlutterTapConfig(
                    application,
                    isDebug,
                    whenEngineStart,
                    defaultFlutterAnimation,
                    userApi,
                    privateApi,
                    configApi,
                    nativeRouter,
                    env,
                    installDir,
                    systemId,
                    listener,
                    mock,
                    activityClass
            )
        }
    }
    companion object {
        @JvmStatic
        val ENV_DEV: Int = 0

        @JvmStatic
        val ENV_RELEASE: Int = 1

        /**
         * The immediate mode maps to ENGINE_START_DEFAULT and the any-activity mode below maps to
         * ENGINE_START_IMMEDIATE, so each one pairs with a router constant of a different name.
         */
        @JvmStatic
        val START_PLATFORM_IMMEDIATELY = FlutterTapRouter.ENGINE_START_DEFAULT

        @JvmStatic
        val START_PLATFORM_WHEN_ANY_ACTIVITY_CREATED = FlutterTapRouter.ENGINE_START_IMMEDIATE

        @JvmStatic
        val START_PLATFORM_WHEN_FLUTTER_ACTIVITY_WILL_STARTED = FlutterTapRouter.ENGINE_START_DEFERRED


    }
}
