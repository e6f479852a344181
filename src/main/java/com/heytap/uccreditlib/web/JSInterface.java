package com.heytap.uccreditlib.web;

import android.app.Activity;
import android.webkit.WebView;

import com.platform.usercenter.common.lib.utils.WeakHandler;

/**
 * The object a credits web page sees as "android": the page's activity, its WebView, the
 * activity's handler and whether the page may ask for the login.
 */
public class JSInterface {
    public final Activity activity;
    public final WebView webView;
    public final WeakHandler<?> handler;
    public final boolean needLogin;

    public JSInterface(Activity activity, WebView webView, WeakHandler<?> handler, boolean needLogin) {
        this.activity = activity;
        this.webView = webView;
        this.handler = handler;
        this.needLogin = needLogin;
    }
}
