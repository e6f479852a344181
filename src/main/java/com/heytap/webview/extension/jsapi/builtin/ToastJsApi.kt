/*
 * Handles the "toast" JS call. It reads a message, answers ILLEGAL_ARGUMENT without showing
 * anything when the message is missing, and otherwise shows a Toast on the host's activity and
 * answers SUCCESS.
 */
package com.heytap.webview.extension.jsapi.builtin

import android.text.TextUtils
import android.widget.Toast
import com.heytap.webview.extension.jsapi.Callback2
import com.heytap.webview.extension.jsapi.JsApi
import com.heytap.webview.extension.jsapi.JsApiArguments
import com.heytap.webview.extension.jsapi.JsApiHandler
import com.heytap.webview.extension.jsapi.JsApiHost
import com.heytap.webview.extension.protocol.JsApiResponse

@JsApi(method = "toast")
class ToastJsApi : JsApiHandler {
    override fun handle(
        fragment: JsApiHost,
        apiArguments: JsApiArguments,
        callback: Callback2
    ) {
        val message = apiArguments.getString("message")
        // TextUtils.isEmpty is true for both null and "", so either value stops here before any
        // Toast is built.
        if (TextUtils.isEmpty(message)) {
            callback.invoke(JsApiResponse.ILLEGAL_ARGUMENT.toJSONObject())
            return
        }

        // Falls back to Toast.LENGTH_SHORT when the caller omits duration.
        val duration = apiArguments.getInt("duration", Toast.LENGTH_SHORT)
        Toast.makeText(fragment.activity, message, duration).show()
        callback.invoke(JsApiResponse.SUCCESS.toJSONObject())
    }
}
