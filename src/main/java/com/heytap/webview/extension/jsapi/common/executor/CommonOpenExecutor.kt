/*
 * Handles the "open" request by sending a URL either to an in-app web page or to an outside
 * handler. Network URIs go to WebExtRouter.startUrl with the requested style, the "main" flag and
 * the argument object as string extras, unless the style is "browser". Every other URI, and any
 * browser-style request, goes through startDeepLink, and its boolean result decides between
 * success and fail code 1. A missing or empty url fails with code 2.
 */
package com.heytap.webview.extension.jsapi.common.executor

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import com.heytap.webview.extension.activity.WebExtRouter
import com.heytap.webview.extension.jsapi.IJsApiCallback
import com.heytap.webview.extension.jsapi.IJsApiExecutor
import com.heytap.webview.extension.jsapi.IJsApiFragmentInterface
import com.heytap.webview.extension.jsapi.JsApi
import com.heytap.webview.extension.jsapi.JsApiObject
import com.heytap.webview.extension.utils.UriUtil

import org.json.JSONObject

/**
 * 跳转页面
 *
 */
@JsApi(method = "open")
class CommonOpenExecutor : IJsApiExecutor {

    override fun execute(
        fragment: IJsApiFragmentInterface,
        apiArguments: JsApiObject,
        callback: IJsApiCallback
    ) {
        val url = apiArguments.getString("url")
        if (TextUtils.isEmpty(url)) {
            callback.fail(2, "illegal argument!")
            return
        }

        val uri = Uri.parse(url)
        // A missing style becomes "default", so only an explicit "browser" forces a network URL
        // down the deep-link branch.
        val style = apiArguments.getString("style", "default")!!
        if (UriUtil.isNetworkUri(uri) && "browser" != style) {
            val main = apiArguments.getBoolean("main", false)
            WebExtRouter()
                .setUri(uri)
                .setStyle(style)
                .setMain(main)
                .addExt(apiArguments.asObject().toBundle())
                .startUrl(fragment.getActivity())
            // Success is reported right after startUrl is called, because that branch gets no
            // result back to check.
            callback.success()
        } else {
            // Non-network URIs and browser-style URLs are handed to startDeepLink, and only its
            // true result counts as success.
            val isStartDeepLinkSucceed = WebExtRouter().setUri(uri).startDeepLink(fragment.getActivity())
            if (isStartDeepLinkSucceed) {
                callback.success()
            } else {
                callback.fail(1, "unsupported operation!")
            }
        }
    }

    /**
     * 把jsonObject转成bundle
     */
    private fun JSONObject.toBundle(): Bundle {
        // Each value is stored as a string through optString, so a boolean true arrives in the
        // Bundle as "true" and a nested object as its JSON text.
        val bundle = Bundle()
        val keys = keys()
        while (keys.hasNext()) {
            val key = keys.next()
            bundle.putString(key, optString(key))
        }
        return bundle
    }
}
