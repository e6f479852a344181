/*
 * Extends WebView only to pass each scroll offset change to an optional listener after the normal
 * scroll handling has run.
 */
package com.heytap.uccreditlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.privevik.WebViewScrollListener;
import com.heytap.uccreditlib.internal.CreditActivityScrollListener;

public class FadingWebView extends WebView {

    public WebViewScrollListener scrollListener;


    public FadingWebView(Context context) {
        super(context);
    }

    public FadingWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FadingWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {

        super.onScrollChanged(l, t, oldl, oldt);

        // Forwarding happens only when a listener is set, and the cast means the stored listener
        // must be a CreditActivityScrollListener for the call to succeed.
        if (scrollListener != null) {
            ((CreditActivityScrollListener) scrollListener).onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setScrollListener(WebViewScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

}
