/*
 * Static relay that passes each WebView call straight to the delegate set by init. No method here
 * checks for a missing delegate, so init must run before any of them, or the call throws
 * NullPointerException.
 */
package com.heytap.longvideo.api.webview;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewFacade {
    /**
     * Public and mutable, so any class can also replace the delegate directly.
     */
    public static WebViewDelegate webViewDelegate ;

    public static void init(WebViewDelegate delegate) {
        webViewDelegate = delegate;
    }

    public static void prepareWebview(WebView webView) {
        webViewDelegate.prepareWebview(webView);
    }

    public static WebViewClient getWebViewClient() {
        return webViewDelegate.getWebViewClient();
    }

    public static WebChromeClient getWebChromeClient() {
        return webViewDelegate.getWebChromeClient();
    }

    public static void openURL(Activity context, String url) {
        webViewDelegate.openURL(context, url);
    }
}
