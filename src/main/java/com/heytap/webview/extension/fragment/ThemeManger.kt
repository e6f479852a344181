/*
 * Sets the night flag and registers itself on the WebView in onCreate, which must run first;
 * onConfigurationChanged then updates the flag and runs page script only on a real change, and
 * onDestroy drops the WebView so later notifications do nothing.
 */
package com.heytap.webview.extension.fragment

import android.content.res.Configuration
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.annotation.Keep
import com.heytap.webview.extension.theme.WebViewTheme

/**
 * 以 HeytapTheme 向页面暴露夜间模式状态，并在模式变化时通知页面
 */
internal class ThemeManger {

    private var isNight: Boolean = false

    private var webView: WebView? = null

    @Keep
    @JavascriptInterface
    fun isNight(): Boolean {
        return isNight
    }

    internal fun onCreate(webView: WebView) {
        this.webView = webView
        isNight = WebViewTheme.isDarkMode(webView.context.resources.configuration)
        webView.addJavascriptInterface(this, "HeytapTheme")
    }

    internal fun onDestroy() {
        webView = null
    }

    internal fun onConfigurationChanged(configuration: Configuration) {
        val isNight = WebViewTheme.isDarkMode(configuration)
        // A change that keeps the mode, such as rotation while in light mode (false to false),
        // runs no script.
        if (isNight != this.isNight) {
            this.isNight = isNight
            notifyThemeChanged()
        }
    }

    private fun notifyThemeChanged() {
        if (isNight) {
            // The script calls the page hook only if the page defines it.
            webView?.loadUrl("javascript:if(window.applyNightMode){window.applyNightMode();}")
        } else {
            webView?.loadUrl("javascript:if(window.removeNightMode){window.removeNightMode();}")
        }
    }
}
