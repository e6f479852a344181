package com.yy.mobile.ui.widget.headerviewpager;

import android.view.View;

/**
 * Tells a header pager about the scrolling view of one of its pages.
 */
public interface ViewDelegate<T extends View> {
}
