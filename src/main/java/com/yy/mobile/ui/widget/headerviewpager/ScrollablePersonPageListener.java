package com.yy.mobile.ui.widget.headerviewpager;

import android.view.View;

/**
 * A person page tab that scrolls under the page header: the header follows it only while the
 * tab is scrolled to its top.
 */
public interface ScrollablePersonPageListener<T extends View> {

    T getDelegateView();

    boolean isSlidingTop();

    ViewDelegate<T> getViewDelegate();
}
