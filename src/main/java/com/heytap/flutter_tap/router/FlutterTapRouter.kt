package com.heytap.flutter_tap.router

import android.app.Activity
import android.app.Application
import android.content.Context

/**
 * Router in front of the Flutter containers: Builder.init() keeps one TapPageRouter made from the
 * builder's settings, and navigation() opens a flutter-tap:// page, or a native one, through it.
 */
object FlutterTapRouter {
    /** The engine starts with the platform. */
    const val ENGINE_START_DEFAULT = 0

    /** The engine starts when any activity is created. */
    const val ENGINE_START_IMMEDIATE = 1

    /** The engine starts when a Flutter activity is about to start. */
    const val ENGINE_START_DEFERRED = 2

    private var router: TapPageRouter? = null

    var application: Application? = null
        private set
    var isDebug = false
        private set
    var engineStart = ENGINE_START_DEFERRED
        private set

    /**
     * Throws IllegalStateException before Builder.init() has run.
     */
    @JvmStatic
    fun navigation(context: Context, url: String) {
        val router = this.router ?: throw IllegalStateException("FlutterTapRouter is not initialized")
        router.openContainer(context, url, emptyMap(), -1, emptyMap())
    }

    class Builder(private val application: Application) {
        private var debug = false
        private var animation = ActivityAnimations.Animation.HORIZONTAL
        private var nativeRouter: NativeRouter? = null
        private var engineStart = ENGINE_START_DEFERRED
        private var activityClass: Class<out Activity>? = null

        fun setDebug(debug: Boolean) = apply { this.debug = debug }

        fun setDefaultFlutterAnimation(animation: ActivityAnimations.Animation) =
            apply { this.animation = animation }

        fun setNativeRouter(nativeRouter: NativeRouter) = apply { this.nativeRouter = nativeRouter }

        fun whenEngineStart(engineStart: Int) = apply { this.engineStart = engineStart }

        fun setFlutterActivityClass(activityClass: Class<out Activity>) =
            apply { this.activityClass = activityClass }

        /**
         * Throws IllegalStateException when no native router or container class was set.
         */
        fun init() {
            val nativeRouter = this.nativeRouter ?: throw IllegalStateException("router must be set.")
            val activityClass = this.activityClass
                ?: throw IllegalStateException("flutter activity class must be set.")
            FlutterTapRouter.application = application
            FlutterTapRouter.isDebug = debug
            FlutterTapRouter.engineStart = engineStart
            FlutterTapRouter.router = TapPageRouter(nativeRouter, activityClass).also {
                it.defaultAnimation = animation
            }
        }
    }
}
