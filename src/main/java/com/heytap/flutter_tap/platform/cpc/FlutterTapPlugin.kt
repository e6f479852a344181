/*
 * Sends build information to Dart over the "com.heytap.flutter-tap/cpc_platform" method channel.
 * It registers either through the plugin API, where this instance handles calls, or through the
 * older registrar path in registerWith, which creates a fresh instance. Only "getBuildInfo" gets a
 * reply, and any other method gets notImplemented. The plugin keeps no state between calls.
 */
package com.heytap.flutter_tap.platform.cpc

import android.util.Log
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.PluginRegistry

class FlutterTapPlugin : FlutterPlugin, MethodCallHandler {
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        val channel =
                MethodChannel(flutterPluginBinding.binaryMessenger, "com.heytap.flutter-tap/cpc_platform")
        channel.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        // Logs the name of every incoming method at debug level before dispatch.
        Log.d("nciky", "onMethodCall ${call.method}")
        // The reply map holds fixed numbers and strings, except VERSION_NAME, VERSION_CODE and
        // IS_RUN_IN_SHELL, which are read from FlutterTapPlatform.
        when (call.method) {
            "getBuildInfo" -> result.success(
                mapOf(
                    "MAJOR_VERSION" to 0,
                    "MINOR_VERSION" to 1,
                    "PATCH_VERSION" to 14,
                    "SNAPSHOT_VERSION" to 999,
                    "VERSION_NAME" to FlutterTapPlatform.VERSION_NAME,
                    "VERSION_CODE" to FlutterTapPlatform.VERSION_CODE,
                    "BRANCH" to "release/base",
                    "COMMIT_HASH" to "a0aef70f39f3f12df92d1665a6909b8ee33afec1",
                    "NATIVE_FILE_HASH" to "12345678",
                    "BUILD_DATE" to "20200827_215731",
                    "IS_RUN_IN_SHELL" to FlutterTapPlatform.IS_RUN_IN_SHELL
                )
            )
            else -> result.notImplemented()
        }
    }

    /**
     * Does nothing on detach; the channel handler set at attach is left in place.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    }

    companion object {
        @JvmStatic
        fun registerWith(registrar: PluginRegistry.Registrar) {
            // Uses the same channel name as onAttachedToEngine, so Dart reaches the same channel
            // by either registration path.
            val channel = MethodChannel(registrar.messenger(), "com.heytap.flutter-tap/cpc_platform")
            channel.setMethodCallHandler(FlutterTapPlugin())
        }
    }
}
