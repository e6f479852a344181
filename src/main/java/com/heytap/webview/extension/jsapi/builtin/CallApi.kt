/*
 * Answers "call" by opening the system dialer prefilled with the given number, without placing the
 * call itself. An empty or missing number gives illegal-argument, no activity able to dial gives
 * unsupported-operation, and success is reported only after the dialer has been started.
 */
package com.heytap.webview.extension.jsapi.builtin

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.heytap.webview.extension.jsapi.Callback2
import com.heytap.webview.extension.jsapi.JsApi
import com.heytap.webview.extension.jsapi.JsApiArguments
import com.heytap.webview.extension.jsapi.JsApiHandler
import com.heytap.webview.extension.jsapi.JsApiHost
import com.heytap.webview.extension.protocol.JsApiResponse

@JsApi(method = "call")
internal class CallApi : JsApiHandler {

    override fun handle(fragment: JsApiHost, apiArguments: JsApiArguments, callback: Callback2) {
        val number = apiArguments.getString("number")
        if (TextUtils.isEmpty(number)) {
            callback.invoke(JsApiResponse.ILLEGAL_ARGUMENT.toJSONObject())
            return
        }
        try {
            dial(fragment, number)
        } catch (e: ActivityNotFoundException) {
            callback.invoke(JsApiResponse.UNSUPPORTED_OPERATION.toJSONObject())
            return
        }
        callback.invoke(JsApiResponse.SUCCESS.toJSONObject())
    }

    private fun dial(fragment: JsApiHost, number: String?) {
        // ACTION_DIAL only fills in the number; it is appended after "tel:" as is, e.g. "12345"
        // becomes "tel:12345".
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))
        // The dialer opens in a new task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        fragment.activity.startActivity(intent)
    }
}
