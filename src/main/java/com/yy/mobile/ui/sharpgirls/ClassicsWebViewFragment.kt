/*
 * Provides the @SpdtActual SpdtWebViewFragment. WebView setup and configuration-change
 * notification do nothing, and pull-to-refresh uses a ClassicsHeader built from the given context.
 */
package com.yy.mobile.ui.sharpgirls

import android.content.Context
import android.content.res.Configuration
import android.webkit.WebView
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.smartrefresh.layout.api.RefreshHeader
import com.yy.mobile.smartrefresh.layout.header.ClassicsHeader

@SpdtActual
class ClassicsWebViewFragment : SpdtWebViewFragment {
    override fun initWebView(webView: WebView, needBlack: Boolean) {}

    override fun getRefreshHeader(context: android.content.Context): RefreshHeader {
        return ClassicsHeader(context)
    }

    override fun notifyConfigurationChanged(config: Configuration) {}
}
