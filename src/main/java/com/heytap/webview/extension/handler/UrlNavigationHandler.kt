/*
 * For a new URI that is not a web scheme, hands it to RouteRequest.open and returns true to block
 * the load, even when no app opened it. Web URIs return false and are not intercepted.
 */
package com.heytap.webview.extension.handler

import android.net.Uri
import com.heytap.webview.extension.activity.RouteRequest
import com.heytap.webview.extension.jsapi.JsApiHost
import com.heytap.webview.extension.threading.WebSchemeChecker

/**
 * 新地址不是网页协议时，交给系统打开相关的页面，并拦截本次加载
 */
open class UrlNavigationHandler : UrlInterceptor {
    override fun shouldOverrideUrl(fragment: JsApiHost, oldUri: Uri, newUri: Uri): Boolean {
        return if (!WebSchemeChecker.isWebScheme(newUri)) {
            RouteRequest().setUri(newUri).open(fragment.activity)
            true
        } else {
            false
        }
    }

}
