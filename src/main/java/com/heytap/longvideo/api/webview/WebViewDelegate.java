/*
 * Contract for a host that prepares WebView instances, supplies their WebViewClient and
 * WebChromeClient, and opens URLs from an Activity.
 */
package com.heytap.longvideo.api.webview;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Description：用于提供webview的链接打开方式
 */
public interface WebViewDelegate {
    /**
     * 预定义 webview 对象
     */
    void prepareWebview(WebView webView);

    WebViewClient getWebViewClient();

    WebChromeClient getWebChromeClient();

    /**
     * 打开链接
     */
    void openURL(Activity context, String url);
}
