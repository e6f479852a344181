/*
 * A ViewPager whose swiping can be switched off. setCanScroll flips one flag that both touch
 * handlers check before passing the event on to ViewPager.
 */
package com.heytap.yoli.plugin.localvideo.list.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class DisableViewPager extends ViewPager {
    private boolean mIsCanScroll = true;

    public DisableViewPager(Context context) {
        super(context);
    }

    public DisableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean isCanScroll) {
        mIsCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false keeps touches flowing to child views instead of letting the pager claim
        // a drag.
        if (!mIsCanScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mIsCanScroll) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
