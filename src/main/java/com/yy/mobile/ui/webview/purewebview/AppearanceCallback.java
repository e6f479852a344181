package com.yy.mobile.ui.webview.purewebview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * What a pure web view reports to the screen that hosts it: page progress, title, custom views,
 * the file chooser and the page's requested height.
 */
public interface AppearanceCallback {
    void onReceivedTitle(WebView view, String title);

    void doOpenFileChooser(ValueCallback<Uri> uploadFile);

    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    void onHideCustomView();

    void changeHeight(int height);

    void shouldOverrideUrlLoading(WebView view, String url);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
}
