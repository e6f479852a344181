/*
 * Keeps the page's night mode in step with the app: the page can poll isNight at any time, and
 * onThemeChanged pushes each real change into the page as a JavaScript call.
 */
package com.heytap.webview.extension.theme

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.annotation.Keep

/**
 * 以 HeytapTheme 向页面暴露夜间模式状态，并在 WebViewTheme 通知模式变化时告知页面。
 * theme 为 false 的页面不跟随应用主题，始终按日间模式显示。
 */
class ThemeBridge(private val webView: WebView, private val theme: Boolean, private var dark: Boolean) {

    val context: Context
        get() = webView.context

    @Keep
    @JavascriptInterface
    fun isNight(): Boolean {
        return theme && dark
    }

    fun onThemeChanged(dark: Boolean) {
        // A repeated value is ignored, so the page is never told the same state twice.
        if (this.dark == dark) {
            return
        }
        this.dark = dark
        if (!theme) {
            return
        }
        if (dark) {
            // Each call runs only if the page has defined that function.
            webView.loadUrl("javascript:if(window.applyNightMode){window.applyNightMode();}")
        } else {
            webView.loadUrl("javascript:if(window.removeNightMode){window.removeNightMode();}")
        }
    }
}
