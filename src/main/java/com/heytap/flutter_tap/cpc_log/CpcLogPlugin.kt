/*
 * Receives log lines from Dart over a method channel and writes them to the native log, with the
 * level taken from each line. The same channel name is registered on both the legacy registrar
 * path and the embedding attach path, each time with a new handler. Every call gets an immediate
 * empty-string success, and only "print" then parses its messages.
 */
package com.heytap.flutter_tap.cpc_log

import com.heytap.browser.common.log.CommonLog
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.PluginRegistry
import kotlin.jvm.JvmStatic

/** Forwards log messages sent from Dart to the native log. */
class CpcLogPlugin: FlutterPlugin, MethodCallHandler {
    companion object {
        const val TAG = "flutter"
        /**
         * Reply value sent back to Dart for every call.
         */
        const val OK = ""

        /**
         * Level codes matched against the number parsed from the first character of each message.
         */
        const val IGNORE = -1
        const val DEBUG = 0
        const val INFO = 1
        const val WARNING = 2
        const val ERROR = 3

        @JvmStatic
        fun registerWith(registrar: PluginRegistry.Registrar) {
            // The Dart side must use this exact channel name for its calls to arrive here.
            val channel = MethodChannel(registrar.messenger(), "com.heytap.flutter-tap/cpc_logger")
            channel.setMethodCallHandler(CpcLogPlugin())
        }
    }
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
        // A fresh handler is attached rather than this instance, which works because the handler
        // keeps no state.
        val channel = MethodChannel(flutterPluginBinding.flutterEngine.dartExecutor as BinaryMessenger, "com.heytap.flutter-tap/cpc_logger")
        channel.setMethodCallHandler(CpcLogPlugin())
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        when(call.method) {
            "print" -> {
                // The reply is sent before printing, so the Dart caller never waits on logging.
                result.success(OK)
                val args = call.arguments<List<String>>()
                doPrint(args)
            }

            else -> result.success(OK)
        }
    }

    // Each message starts with a one-digit level; the text begins at index 2.
    private fun doPrint(messages: List<String>?) {
        messages?.forEach {
            // For "2 disk full", the level is 2 (WARNING) and the message is "disk full". A level
            // outside 0–3 matches no branch, so the line is dropped.
            val level = it.take(1).toInt()
            val tag = TAG
            val message = it.substring(2)
            when(level) {
                IGNORE -> {
                }
                DEBUG -> CommonLog.d(tag, message)
                INFO -> CommonLog.i(tag, message)
                WARNING -> CommonLog.w(tag, message)
                ERROR -> CommonLog.e(tag, message)
            }
        }
    }

    /**
     * Nothing is released here, and the channel handler is not cleared.
     */
    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {}
}
