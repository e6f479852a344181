/*
 * Chains UrlInterceptors so that a URL is offered to each one in the order added until one of them
 * claims it.
 */
package com.heytap.webview.extension

import android.net.Uri
import com.heytap.webview.extension.handler.UrlInterceptor
import com.heytap.webview.extension.jsapi.JsApiHost

internal class UrlInterceptorGroup : UrlInterceptor {

    private val urlInterceptors = arrayListOf<UrlInterceptor>()

    fun addUrlInterceptor(urlInterceptor: UrlInterceptor) {
        urlInterceptors.add(urlInterceptor)
    }

    fun empty() = urlInterceptors.isEmpty()

    override fun shouldOverrideUrl(webView: JsApiHost?, url: Uri?, originalUrl: Uri?): Boolean {
        urlInterceptors.forEach { urlInterceptor ->
            if (urlInterceptor.shouldOverrideUrl(webView, url, originalUrl)) {
                // This non-local return leaves shouldOverrideUrl, so later interceptors are not
                // asked.
                return true
            }
        }
        // Reached when no interceptor claims the URL or the list is empty.
        return false
    }
}
