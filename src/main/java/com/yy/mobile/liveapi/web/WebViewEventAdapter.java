/*
 * Implements IWebViewEventListener with an empty body for every callback, so a subclass overrides
 * only the events it handles. createAnim is the one method that returns a value, and it is null
 * here.
 */
package com.yy.mobile.liveapi.web;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;

import com.yy.mobile.ylink.bridge.coreapi.IWebViewEventListener;

public class WebViewEventAdapter implements IWebViewEventListener {
    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

    }

    @Override
    public void onPageFinished(WebView webView, String s) {

    }

    @Override
    public void onReceivedError(WebView webView, int i, String s, String s1) {

    }

    @Override
    public void onReceivedTitle(WebView webView, String s) {

    }

    @Override
    public void handleBackAction() {

    }

    @Override
    public void onActWebData(String s) {

    }

    @Override
    public void changeHeight(int i) {

    }

    @Override
    public void shouldOverrideUrlLoading(WebView webView, String s) {

    }

    @Override
    public void onViewCreated(View view) {

    }

    /**
     * Returns null for any arguments; a subclass that needs an animation overrides this method to
     * build one.
     */
    @Override
    public Animation createAnim(int i, boolean b, int i2) {
        return null;
    }
}
