/*
 * Forwards a JS API result to WebViewManager.invokeCallback on the main thread, tagged with this
 * handler's stored sequence number and callback id.
 */
package com.heytap.webview.extension.fragment

import com.heytap.webview.extension.jsapi.Callback2
import com.heytap.webview.extension.threading.ThreadDispatcher

/**
 * JS调用后Webview回调处理器
 */
class WebViewCallbackHandler(
    private val callbackSeq: Int,
    private val callbackId: String,
    private val webViewManager: WebViewManager
) : Callback2 {
    override fun invoke(obj: Any) {
        ThreadDispatcher.invokeOnMainThread(true) {
            // The result object is passed through as given, with no conversion here.
            webViewManager.invokeCallback(callbackSeq, callbackId, obj)
        }
    }
}
