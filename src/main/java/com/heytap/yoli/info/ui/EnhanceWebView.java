/*
 * Sorts every scroll change of this WebView into one of three cases and reports it to at most one
 * registered callback. The bottom test runs first: a hit means the rendered content height
 * (content height times scale) is within one pixel of the viewport height plus scrollY. For
 * example, content 1000 at scale 2 gives 2000, and a height of 800 with scrollY 1200 also gives
 * 2000, so page end fires. Otherwise scrollY 0 means page top. Any other scroll is passed on as
 * ordinary movement.
 */
package com.heytap.yoli.info.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class EnhanceWebView extends WebView {

    public interface ScrollChangeCallback {
        void onScrollChange(int l, int t, int oldl, int oldt);

        void onPageEnd(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);
    }

    private String TAG = "EnhanceWebView";
    private ScrollChangeCallback callback;

    public EnhanceWebView(Context context) {
        super(context);
    }

    public EnhanceWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnhanceWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a callback the scroll is still applied by the superclass; only the
        // classification is skipped.
        if (null == callback) {
            return;
        }

        if (Math.abs(getContentHeight() * getScale() - (getHeight() + getScrollY())) < 1) {
            callback.onPageEnd(l, t, oldl, oldt);
        } else if (getScrollY() == 0) {
            callback.onPageTop(l, t, oldl, oldt);
        } else {
            // The last two arguments are deltas (l - oldl, t - oldt), not the old positions that
            // the other two callbacks receive.
            callback.onScrollChange(l, t, l - oldl , t - oldt);
        }
    }

    public ScrollChangeCallback getOnScrollChangeCallback() {
        return this.callback;
    }

    public void setScrollChangeCallback(ScrollChangeCallback callback) {
        this.callback = callback;
    }
}
