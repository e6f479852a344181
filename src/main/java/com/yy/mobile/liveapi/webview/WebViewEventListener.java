package com.yy.mobile.liveapi.webview;

import com.yy.mobile.liveapi.web.WebViewEventAdapter;

/**
 * The web view callbacks under the name the live components use: the same empty adapter, so a
 * caller overrides only the callbacks it needs.
 */
public class WebViewEventListener extends WebViewEventAdapter {
}
