/*
 * No-op AbsAppearanceCallback: height changes, received data and page titles are ignored, leaving
 * only the inherited file chooser and default hooks.
 */
package com.yy.mobile.ui.webviewutil;

import android.app.Activity;
import android.webkit.WebView;

public class DefaultAppearanceCallback extends AbsAppearanceCallback {

    public DefaultAppearanceCallback(Activity context) {
        super(context);
    }

    @Override
    public void changeHeight(int height) {
    }

    @Override
    protected void onDataReceived(Object data) {
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }
}
