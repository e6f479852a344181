/*
 * Passes the app's day or night state to web pages. applyTheme attaches a bridge under the name
 * "HeytapTheme" and records it in a shared weak-keyed map. Later configuration changes walk that
 * map to notify the bridges that belong to one activity.
 */
package com.heytap.webview.extension.theme

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.webkit.WebView
import java.util.WeakHashMap

/**
 * WebView 主题切换,使 h5 根据 app 主题切换夜间模式样式
 */
object WebViewTheme {

    /**
     * WeakHashMap keys let a bridge's entry vanish once nothing else refers to it. Only the keys
     * are ever read.
     */
    private val listeners: MutableMap<ThemeBridge, Boolean> = WeakHashMap()

    @JvmStatic
    fun applyTheme(webView: WebView, theme: Boolean) {
        val config = webView.context.resources.configuration
        val dark = isDarkMode(config)
        val bridge = ThemeBridge(webView, theme, dark)
        webView.addJavascriptInterface(bridge, "HeytapTheme")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            webView.isForceDarkAllowed = false
        }

        register(bridge)
    }

    @JvmStatic
    fun isDarkMode(config: Configuration): Boolean {
        // Masks out the night bits, so UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both give
        // false.
        return config.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    @JvmStatic
    fun updateActivityTheme(activity: Activity, dark: Boolean) {
        for (listener in listeners.keys) {
            if (activity === listener.context) {
                listener.onThemeChanged(dark)
            }
        }
    }

    /**
     * 由 activity 在配置变化时调用,按新配置更新该 activity 下的 WebView 主题
     */
    @JvmStatic
    fun onConfigurationChanged(activity: Activity, newConfig: Configuration) {
        updateActivityTheme(activity, isDarkMode(newConfig))
    }

    private fun register(bridge: ThemeBridge) {
        listeners[bridge] = true
    }

}
