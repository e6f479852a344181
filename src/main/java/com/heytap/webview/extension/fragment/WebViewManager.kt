package com.heytap.webview.extension.fragment

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.heytap.webview.extension.jsapi.Callback2
import com.heytap.webview.extension.jsapi.JsApiHost
import com.heytap.webview.extension.jsapi.JsApiRouter
import com.heytap.webview.extension.threading.ThreadDispatcher
import org.json.JSONArray
import org.json.JSONObject

/**
 * Sentinel instance id; zero never denotes a valid instance.
 */
private const val INVALID_INSTANCE_ID = 0

/**
 * Name of the bridge object that the page sees as window.HeytapJsApi.
 */
private const val BRIDGE_NAME = "HeytapJsApi"

/**
 * Joins one WebView to the JS APIs. The page calls HeytapJsApi.invoke(method, args, callbackId);
 * the result comes back through window.onJsApiResult(callbackId, result). Each page load gets a
 * new instance id, so results still due to an earlier page are dropped.
 */
@SuppressLint("JavascriptInterface", "AddJavascriptInterface")
class WebViewManager(host: JsApiHost, private val webView: WebView) {

    private val router = JsApiRouter(host)

    @Volatile
    private var instanceId = INVALID_INSTANCE_ID

    init {
        webView.addJavascriptInterface(this, BRIDGE_NAME)
    }

    /**
     * A new page starts loading: from now on only its calls are answered.
     */
    fun onPageStarted() {
        instanceId = if (instanceId == Int.MAX_VALUE) INVALID_INSTANCE_ID + 1 else instanceId + 1
    }

    /**
     * Called by the page on the bridge thread; the API runs through the router on the main thread.
     * Without a callback id the result is not sent back.
     */
    @JavascriptInterface
    fun invoke(method: String?, args: String?, callbackId: String?) {
        val callback: Callback2 = if (callbackId.isNullOrEmpty()) EmptyJsApiHandler()
            else WebViewCallbackHandler(instanceId, callbackId, this)
        ThreadDispatcher.invokeOnMainThread(true) {
            router.dispatch(method, args, callback)
        }
    }

    /**
     * Sends one result to the page, on the main thread; dropped when the page has changed since the
     * call or the manager is destroyed.
     */
    fun invokeCallback(callbackSeq: Int, callbackId: String, result: Any) {
        if (callbackSeq == INVALID_INSTANCE_ID || callbackSeq != instanceId) return
        val value = if (result is JSONObject || result is JSONArray) result.toString()
            else JSONObject.quote(result.toString())
        webView.evaluateJavascript(
            "if(window.onJsApiResult){window.onJsApiResult(${JSONObject.quote(callbackId)},$value);}", null)
    }

    fun destroy() {
        instanceId = INVALID_INSTANCE_ID
        webView.removeJavascriptInterface(BRIDGE_NAME)
    }
}
