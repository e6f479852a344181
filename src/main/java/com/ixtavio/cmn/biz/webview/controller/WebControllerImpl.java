/*
 * Implements the controller by owning a DefaultWebWidget and forwarding each call to it; loadUrl
 * also shows the widget before loading.
 */
package com.ixtavio.cmn.biz.webview.controller;

import android.app.Activity;

import com.ixtavio.cmn.strings.StringUtils;
import com.ixtavio.cmn.biz.webview.WebViewInitParams;
import com.ixtavio.cmn.biz.webview.callback.WebKeyListener;
import com.ixtavio.cmn.biz.webview.widget.DefaultWebWidget;
import com.ixtavio.cmn.biz.webview.widget.WebWidget;

public class WebControllerImpl implements WebController{

    private WebWidget widget;

    /**
     * The widget gets this controller as its back-reference; it is created once here and never
     * replaced, so all later calls reach the same widget.
     */
    public WebControllerImpl(Activity activity, WebViewInitParams params) {
        widget = new DefaultWebWidget(activity, this, params);
    }

    @Override
    public void loadUrl(String url) {
        // A null or empty URL is ignored entirely, so the widget is neither shown nor loaded;
        // showing comes first so the view is attached to the content area when loading starts.
        if (!StringUtils.isNullOrEmpty(url)) {
            widget.show();
            widget.loadUrl(url);
        }
    }

    @Override
    public WebKeyListener getKeyListener() {
        return widget.getKeyListener();
    }

    @Override
    public void close() {
        widget.close();
    }

    @Override
    public void pause() {
        widget.pause();
    }

    @Override
    public void resume() {
        widget.resume();
    }
}
