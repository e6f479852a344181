/*
 * Wraps the pager's two touch entry points so that an IllegalArgumentException raised inside them
 * is logged instead of crashing.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.yy.mobile.util.log.MLog;

/**
 * A ViewPager whose touch handling survives the pointer-index errors a multi-touch gesture can
 * raise: the event is logged and dropped.
 */
public class FixedTouchViewPager extends ViewPager {

    private static final String TAG = "FixedTouchViewPager";

    public FixedTouchViewPager(Context context) {
        super(context);
    }

    public FixedTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only IllegalArgumentException is caught; any other exception still propagates.
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            MLog.error(TAG, "onTouchEvent error = " + e);
        }
        // Returning false reports the event as neither handled nor intercepted, so the pager drops
        // it and the gesture goes on without it.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            MLog.error(TAG, "onInterceptTouchEvent error = " + e);
        }
        return false;
    }
}
