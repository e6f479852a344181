/*
 * Declares the contract of a web view fragment: setting and reading its URL and event listener,
 * loading scripts, exposing its WebView and drag view, registering API modules and client filters,
 * and toggling pull-refresh and load-more.
 */
package com.yy.mobile.ylink.bridge.coreapi;

import android.view.View;
import android.webkit.WebView;

import com.yy.mobile.ui.webview.webviewclient.ClientParams;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

public interface IWebViewFragmentInterface {

    public void setWebViewEventLister(IWebViewEventListener webViewEventLister);

    public IWebViewEventListener getWebViewEventLister();

    public void setUrl(String url);

    /**
     * Same as setUrl(String) plus a flag for the header view.
     */
    public void setUrl(String url, boolean showHeaderView);

    public String getCurrentUrl();

    public void loadJavaScript(String jsUrl);

    public WebView getWebView();

    public View getDragView();

    public void addApiModule(IApiModule apiModule);

    public void setEnablePullRefresh(boolean enable);

    public void setEnableLoadMore(boolean enable);

    public void addWebViweClientFilterList(ClientParams params);
}
