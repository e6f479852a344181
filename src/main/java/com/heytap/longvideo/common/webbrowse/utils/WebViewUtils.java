/*
 * Sets up a web view for long video's pages and takes it down when a page closes.
 */
package com.heytap.longvideo.common.webbrowse.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewUtils {

    private WebViewUtils() {
    }

    /** The settings long video's web pages need (script, storage, fitting the screen) and their clients. */
    public static void getCommonWebViewSettings(Context context, WebView webView, WebViewClient webViewClient,
                                                WebChromeClient webChromeClient) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Wide viewport honours the page's viewport tag, and overview mode zooms out so the page
        // first fits the view's width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Video and audio may start playing without a tap on the page.
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
    }

    /** Stops the page and frees the web view; it is not used again. */
    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        // The view leaves its parent before destroy, which WebView expects to be called once it is
        // out of the view hierarchy.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.setWebChromeClient(null);
        // A plain client replaces the caller's, so late page callbacks no longer reach it.
        webView.setWebViewClient(new WebViewClient());
        webView.removeAllViews();
        webView.destroy();
    }
}
