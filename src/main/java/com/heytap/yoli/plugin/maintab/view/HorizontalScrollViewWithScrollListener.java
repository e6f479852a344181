/*
 * A HorizontalScrollView that forwards each scroll change to one optional listener.
 */
package com.heytap.yoli.plugin.maintab.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 可监听滚动事件的HorizontalScrollView
 */
public class HorizontalScrollViewWithScrollListener extends HorizontalScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(int x, int y);
    }

    /**
     * Holds a single listener; setting a new one replaces the old one, and null stops forwarding.
     */
    private OnScrollChangedListener onScrollChangedListener;

    public HorizontalScrollViewWithScrollListener(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HorizontalScrollViewWithScrollListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalScrollViewWithScrollListener(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The super call runs first, so the view's own scroll handling has finished before the
        // listener is told.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            // The listener's first argument gets the new horizontal offset and its second gets the
            // previous horizontal offset; vertical values are not passed.
            onScrollChangedListener.onScrollChanged(l, oldl);
        }
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }
}
