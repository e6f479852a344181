/*
 * Answers "report" by logging the arguments under the "report" tag when debug mode is on, then
 * replying success; nothing else is done with the data.
 */
package com.heytap.webview.extension.jsapi.builtin

import android.util.Log
import com.heytap.webview.extension.DebugFlags
import com.heytap.webview.extension.jsapi.Callback2
import com.heytap.webview.extension.jsapi.JsApi
import com.heytap.webview.extension.jsapi.JsApiArguments
import com.heytap.webview.extension.jsapi.JsApiHandler
import com.heytap.webview.extension.jsapi.JsApiHost
import com.heytap.webview.extension.protocol.JsApiResponse

@JsApi(method = "report")
internal class ReportApi : JsApiHandler {

    override fun handle(fragment: JsApiHost, apiArguments: JsApiArguments, callback: Callback2) {
        if (DebugFlags.debug) {
            Log.d("report", apiArguments.toString())
        }
        // The reply is sent whether or not logging happened.
        callback.invoke(JsApiResponse.SUCCESS.toJSONObject())
    }
}
