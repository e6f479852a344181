package com.heytap.modoulesupport.longvideo.callback

import android.app.Activity
import android.content.Intent
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.heytap.longvideo.api.webview.WebViewDelegate
import com.heytap.longvideo.common.constants.ParamKeys
import com.heytap.longvideo.common.webbrowse.WebBrowseActivity
import com.heytap.longvideo.common.webbrowse.utils.BaseWebChromeClient
import com.heytap.longvideo.common.webbrowse.utils.WebViewUtils

/**
 * The app's web abilities as long video asks for them: web views set up the app's way, and
 * links opened in the web page screen.
 */
class LongVideoCallback : WebViewDelegate {
    override fun prepareWebview(webView: WebView) {
        WebViewUtils.getCommonWebViewSettings(webView.context, webView, webViewClient, webChromeClient)
    }

    override fun getWebViewClient(): WebViewClient = WebViewClient()

    override fun getWebChromeClient(): WebChromeClient = BaseWebChromeClient()

    override fun openURL(context: Activity, url: String) {
        context.startActivity(Intent(context, WebBrowseActivity::class.java).putExtra(ParamKeys.LINK_VALUE, url))
    }
}
