/*
 * Combines several WebErrorListeners into one, so each general or SSL error reaches every added
 * handler in the order added. A config uses empty() to decide whether a default handler is needed.
 */
package com.heytap.webview.extension

import android.net.http.SslError
import com.heytap.webview.extension.handler.WebErrorListener
import com.heytap.webview.extension.jsapi.JsApiHost

/**@desc WebView的ErrorHandler组
 */
internal class ErrorHandlerGroup : WebErrorListener {

    private val errorHandlers = arrayListOf<WebErrorListener>()

    fun addErrorHandler(handler: WebErrorListener) = errorHandlers.add(handler)

    fun empty() = errorHandlers.isEmpty()

    override fun onReceivedError(fragment: JsApiHost, errorCode: Int, description: String) {
        errorHandlers.forEach { handler ->
            handler.onReceivedError(fragment, errorCode, description)
        }
    }

    /**
     * The loop never stops early, so every handler receives the same SslError, as in
     * onReceivedError.
     */
    override fun onReceivedSslError(fragment: JsApiHost, error: SslError) {
        errorHandlers.forEach { handler ->
            handler.onReceivedSslError(fragment, error)
        }
    }
}
