package com.yy.mobile.ui.widget.pager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The view pager of tabbed screens whose pages come from a PagerSelectedAdapter.
 */
public class SelectedViewPager extends ViewPager {

    public SelectedViewPager(Context context) {
        super(context);
    }

    public SelectedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
