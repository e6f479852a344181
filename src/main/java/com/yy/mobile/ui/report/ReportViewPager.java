/*
 * Shows the report pages in a ViewPager that never pages when the user drags a finger. Both the
 * intercept handler and the touch handler refuse every ACTION_MOVE, so the pager neither takes a
 * drag from its children nor scrolls itself. All other actions are passed on to ViewPager.
 */
package com.yy.mobile.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.yy.mobile.util.log.MLog;

/**
 * ViewPager that ignores swipe (move) gestures; errors raised while handling touch events are logged and swallowed.
 */
public class ReportViewPager extends ViewPager {

    private static final String TAG = "ReportViewPager";

    public ReportViewPager(Context context) {
        super(context);
    }

    public ReportViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                return false;
            }
            return super.onTouchEvent(ev);
        } catch (Throwable e) {
            MLog.error(TAG,"onTouchEvent error = " + ev);
        }
        // Reached only after an exception has been logged; the event is then reported as
        // unhandled.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            if (ev.getAction()  == MotionEvent.ACTION_MOVE) {
                return false;
            }
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            MLog.error(TAG,"onInterceptTouchEvent error = " + ev);
        }
        return false;
    }

}
