/*
 * Declares, under @SpdtExpect, the hooks a web view fragment delegates to a variant
 * implementation: WebView setup with a light/dark flag, the pull-to-refresh header and
 * configuration-change notification.
 */
package com.yy.mobile.ui.sharpgirls

import android.content.Context
import android.content.res.Configuration
import android.webkit.WebView
import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect
import com.yy.mobile.smartrefresh.layout.api.RefreshHeader

@SpdtExpect
interface SpdtWebViewFragment {
    /**
     * 初始化WebView
     *
     * @param needBlack 亮/暗模式
     */
    fun initWebView(webView: WebView, needBlack: Boolean)

    /**
     * 获取刷新时头部的样式
     */
    fun getRefreshHeader(context: android.content.Context): RefreshHeader

    /**
     * 通知配置变更
     */
    fun notifyConfigurationChanged(config: Configuration)
}
