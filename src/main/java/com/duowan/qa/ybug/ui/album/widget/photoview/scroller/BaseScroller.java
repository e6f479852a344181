/*
 * Holds one OverScroller made from the context; subclasses drive it and report progress through
 * computeScrollOffset.
 */
package com.duowan.qa.ybug.ui.album.widget.photoview.scroller;

import android.content.Context;
import android.widget.OverScroller;

/**
 * Scroller基类
 */
public abstract class BaseScroller {

    protected final OverScroller mScroller;

    public BaseScroller(Context context) {
        mScroller = new OverScroller(context);
    }

    public abstract boolean computeScrollOffset();
}
