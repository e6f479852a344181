/*
 * Claims URLs starting with the configured scheme as handled and opens nothing; without params or
 * a match, it defers to the wrapped client.
 */
package com.yy.mobile.ui.webview.webviewclient;

import android.webkit.WebView;

/**
 * 拦截以 scheme 开头的地址，不做跳转
 */
public class SchemeWebViewClient extends CommonWebViewClient {
    @Override
    public LoadValue shouldOverrideUrlLoading(WebView view, String url) {
        if (clientParams != null && url.startsWith(clientParams.scheme)) {
            return LoadValue.TRUE;
        }

        return super.shouldOverrideUrlLoading(view, url);
    }
}
