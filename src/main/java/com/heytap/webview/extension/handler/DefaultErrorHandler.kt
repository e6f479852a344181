/*
 * Receives page load errors and SSL errors for a JsApiHost and logs them only while
 * DebugFlags.debug is set. It takes no other action on either error.
 */
package com.heytap.webview.extension.handler

import android.net.http.SslError
import android.util.Log
import com.heytap.webview.extension.DebugFlags
import com.heytap.webview.extension.jsapi.JsApiHost

/**
 * 默认的错误处理：调试模式下将错误信息输出到日志
 */
class DefaultErrorHandler : WebErrorListener {

    override fun onReceivedError(fragment: JsApiHost, errorCode: Int, description: String) {
        if (DebugFlags.debug) Log.d("DefaultErrorHandler",
            "error-code: $errorCode, description: $description")
    }

    override fun onReceivedSslError(fragment: JsApiHost, error: SslError) {
        if (DebugFlags.debug) Log.d("DefaultErrorHandler", error.toString())
    }
}
