// Stand-in for handmark Android-PullToRefresh's PullToRefreshWebView (not served): ready to pull at
// the top or the bottom of the page.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

    /**
     * No default listener reloads the page on a pull here, and a finished page load never calls
     * onRefreshComplete, unlike the library.
     */
    public PullToRefreshWebView(Context context) {
        super(context);
    }

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected WebView createRefreshableView(Context context, AttributeSet attrs) {
        WebView webView = new WebView(context, attrs);
        webView.setId(android.R.id.primary);
        return webView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        WebView view = getRefreshableView();
        float exactContentHeight = (float) Math.floor(view.getContentHeight() * view.getResources().getDisplayMetrics().density);
        return view.getScrollY() >= (exactContentHeight - view.getHeight());
    }
}
