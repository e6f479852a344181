/*
 * Claims any URL containing the configured host as handled without navigating anywhere; other URLs
 * go to the wrapped client.
 */
package com.yy.mobile.ui.webview.webviewclient;

import android.webkit.WebView;

/**
 * 拦截包含 host 的地址，不做跳转
 */
public class HostMatchWebViewClient extends CommonWebViewClient {
    @Override
    public LoadValue shouldOverrideUrlLoading(WebView view, String url) {
        if (clientParams != null && url.contains(clientParams.host)) {
            return LoadValue.TRUE;
        }

        return super.shouldOverrideUrlLoading(view, url);
    }
}
