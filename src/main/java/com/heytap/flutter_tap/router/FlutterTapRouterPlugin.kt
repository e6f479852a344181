/*
 * Exposes the flutter_tap_router method channel so Dart code can control swipe-back on a
 * FlutterBoost container chosen by id. Both registration paths attach a new handler instance to
 * the channel. onMethodCall finds the container through FlutterBoost's container manager and
 * delegates to SwipeController. An unknown id is ignored but still answered with success, and an
 * unknown method name gets notImplemented.
 */
package com.heytap.flutter_tap.router

import androidx.annotation.NonNull
import com.idlefish.flutterboost.FlutterBoost
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.PluginRegistry.Registrar
import kotlin.jvm.JvmStatic

/**
 * FlutterTapRouterPlugin
 */
class FlutterTapRouterPlugin : FlutterPlugin, MethodCallHandler {

    companion object {
        /**
         * Plugin registration.
         */
        @JvmStatic
        fun registerWith(registrar: Registrar) {
            val channel = MethodChannel(registrar.messenger(), "flutter_tap_router")
            channel.setMethodCallHandler(FlutterTapRouterPlugin())
        }
    }

    override fun onAttachedToEngine(@NonNull flutterPluginBinding: FlutterPluginBinding) {
        val channel =
            MethodChannel(flutterPluginBinding.flutterEngine.dartExecutor, "flutter_tap_router")
        channel.setMethodCallHandler(FlutterTapRouterPlugin())
    }

    override fun onMethodCall(@NonNull call: MethodCall, @NonNull result: Result) {
        when (call.method) {
            "setSwipeEnabled" -> {
                // The arguments must be a map holding a String id and, for this method, a Boolean
                // enabled. Any other shape throws a cast exception at this point.
                val args = call.arguments as Map<*, *>
                val container = FlutterBoost.instance()
                    .containerManager().findContainerById(args["id"] as String)
                if (container != null) {
                    SwipeController.setSwipeBackEnabled(
                        container,
                        args["enabled"] as Boolean
                    )
                }
                // The reply is null whether or not the container was found, so the Dart call
                // completes in both cases.
                result.success(null)
            }
            "temporaryDisallowSwipe" -> {
                val args = call.arguments as Map<*, *>
                val container = FlutterBoost.instance()
                    .containerManager().findContainerById(args["id"] as String)
                if (container != null) {
                    // This affects only the current touch sequence; see
                    // SwipeController.temporaryDisallowSwipe.
                    SwipeController.temporaryDisallowSwipe(container)
                }
                result.success(null)
            }
            else -> {
                result.notImplemented()
            }
        }
    }

    override fun onDetachedFromEngine(@NonNull binding: FlutterPluginBinding) {

    }
}
