package com.yy.mobile.ui.webview.purewebview;

import android.webkit.WebView;

import com.yy.mobile.ui.webview.webviewclient.ClientParams;

/**
 * What the UI JS methods need from a web view host: the WebView itself and its client filters.
 */
public interface IWebviewCommonMethod {

    WebView getWebView();

    void addWebViweClientFilterList(ClientParams params);
}
