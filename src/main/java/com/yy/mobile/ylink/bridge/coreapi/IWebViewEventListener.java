package com.yy.mobile.ylink.bridge.coreapi;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;

/**
 * What a web view page reports to the screen that hosts it: page loading, title, back key, height
 * changes, activity data, and the host's enter/leave animation.
 */
public interface IWebViewEventListener {

    void onPageStarted(WebView webView, String url, Bitmap favicon);

    void onPageFinished(WebView webView, String url);

    void onReceivedError(WebView webView, int errorCode, String description, String failingUrl);

    void onReceivedTitle(WebView webView, String title);

    void handleBackAction();

    void onActWebData(String data);

    void changeHeight(int height);

    void shouldOverrideUrlLoading(WebView webView, String url);

    void onViewCreated(View view);

    Animation createAnim(int transit, boolean enter, int nextAnim);
}
