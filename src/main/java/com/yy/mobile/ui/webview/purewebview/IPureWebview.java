package com.yy.mobile.ui.webview.purewebview;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewEventListener;

/**
 * A web view that a screen embeds by its root view: it loads urls and scripts and reports page
 * events to the listener.
 */
public interface IPureWebview {
    PullToRefreshWebView getPullToRefreshWebView();

    View getRootView();

    void setWebViewEventLister(IWebViewEventListener webViewEventLister);

    void setUrl(String url, boolean refresh);

    void setUrl(String url);

    void loadJavaScript(String javascript);

    void setAppearanceCallback(AppearanceCallback appearance);

    void release();
}
