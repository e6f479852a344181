package com.heytap.uccreditlib.internal;

import com.privevik.WebViewScrollListener;

/**
 * A credits page's listener for FadingWebView: gets each scroll offset change of the page.
 */
public interface CreditActivityScrollListener extends WebViewScrollListener {

    void onScrollChanged(int l, int t, int oldl, int oldt);
}
