/*
 * Supplies browser user-agent strings to Flutter callers through three DeviceInfoHandler overrides
 * that share one flow. Each starts a coroutine on the main dispatcher, builds the UA on
 * Dispatchers.Default, and replies through the ResultCallback back on the main thread. A null UA
 * is sent as an empty string, and any Throwable is reported as an error with code "9999".
 */
package com.heytap.yoli.flutter

import android.content.Context
import com.heytap.browser.tools.KKBrowserIdentity
import com.heytap.flutter_tap.cpc_apis.DeviceInfoHandler
import com.heytap.flutter_tap.cpc_apis.ResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BrowserUserAgentHandler(private val context: Context) : DeviceInfoHandler(context) {

    override fun getKKUA(result: ResultCallback<String>) {
        // Main.immediate runs the first step right away when already on the main thread.
        // GlobalScope ties the coroutine to no caller lifecycle, so it keeps running until it
        // replies.
        GlobalScope.launch(Dispatchers.Main.immediate) {
            try {
                // Build the UA off the main thread, then report it back on the main thread.
                val userAgent = withContext(Dispatchers.Default) {
                    KKBrowserIdentity.getInstance().getKKBrowserUA(context, true) ?: ""
                }
                result.success(userAgent)
            } catch (e: Throwable) {
                result.error("9999", e.message, e.toString())
            }
        }
    }

    /**
     * Same flow as getKKUA, except that the UA comes from getKKBrowserUAV2.
     */
    override fun getKKUAV2(result: ResultCallback<String>) {
        GlobalScope.launch(Dispatchers.Main.immediate) {
            try {
                val userAgent = withContext(Dispatchers.Default) {
                    KKBrowserIdentity.getInstance().getKKBrowserUAV2(context, true) ?: ""
                }
                result.success(userAgent)
            } catch (e: Throwable) {
                result.error("9999", e.message, e.toString())
            }
        }
    }

    /**
     * Same flow again, except that getKKBrowserUAV3 takes only the context and no boolean
     * argument.
     */
    override fun getKKUAV3(result: ResultCallback<String>) {
        GlobalScope.launch(Dispatchers.Main.immediate) {
            try {
                val userAgent = withContext(Dispatchers.Default) {
                    KKBrowserIdentity.getInstance().getKKBrowserUAV3(context) ?: ""
                }
                result.success(userAgent)
            } catch (e: Throwable) {
                result.error("9999", e.message, e.toString())
            }
        }
    }
}
