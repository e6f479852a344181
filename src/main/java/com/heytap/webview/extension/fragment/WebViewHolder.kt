/*
 * Holds a WebView, its root view and its status layer, which are filled in through chained
 * setters. All three are lateinit, so reading one before its setter runs throws
 * UninitializedPropertyAccessException.
 */
package com.heytap.webview.extension.fragment

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

/**
 * 用于参数传输
 */
class WebViewHolder {
    /**
     * WebView视图
     */
    lateinit var webView: WebView private set

    /**
     * 根布局视图
     */
    lateinit var root: View private set

    /**
     * WebView状态布局
     */
    lateinit var statusLayer: ViewGroup private set

    fun setWebView(webView: WebView): WebViewHolder {
        this.webView = webView
        // Returning this lets the three setters chain in any order.
        return this
    }

    fun setRoot(root: View): WebViewHolder {
        this.root = root
        return this
    }

    fun setStatusLayer(statusLayer: ViewGroup): WebViewHolder {
        this.statusLayer = statusLayer
        return this
    }
}
