/*
 * Sends any URI that is not a network URI to a deep link from the fragment's activity and claims
 * it; network URIs return false and are left unhandled here.
 */
package com.heytap.webview.extension.config

import android.net.Uri
import com.heytap.webview.extension.activity.WebExtRouter
import com.heytap.webview.extension.jsapi.IJsApiFragmentInterface
import com.heytap.webview.extension.utils.UriUtil

class DefaultUrlInterceptor : IUrlInterceptor {
    override fun intercept(fragment: IJsApiFragmentInterface, oldUri: Uri, newUri: Uri): Boolean {

        if (!UriUtil.isNetworkUri(newUri)) {  // 如果不是网路addr
            WebExtRouter().setUri(newUri).startDeepLink(fragment.activity)
            return true
        }
        return false
    }
}
