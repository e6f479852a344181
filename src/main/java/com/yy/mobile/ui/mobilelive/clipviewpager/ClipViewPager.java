/*
 * A ViewPager that, when a finger lifts over a child page other than the current item, selects the
 * item at that child's index and then dispatches the touch as usual. A flag records whether the
 * latest touch event caused that switch.
 */
package com.yy.mobile.ui.mobilelive.clipviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ClipViewPager extends ViewPager {
    /**
     * True only after an ACTION_UP that changed the current item, and cleared at the start of
     * every dispatched event.
     */
    private boolean mChangeCurrent = false;

    public ClipViewPager(Context context) {
        super(context);
    }

    public ClipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Cleared first so that a move or down event never reports an earlier switch.
        mChangeCurrent = false;

        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View clickedView = viewOfClickOnScreen(ev);
            if (clickedView != null) {
                int idx = indexOfChild(clickedView);
                if (getCurrentItem() != idx) {
                    mChangeCurrent = true;
                    setCurrentItem(indexOfChild(clickedView));
                }
            }
        }

        // The event is still passed on after a switch, so normal paging and child handling also
        // run.
        return super.dispatchTouchEvent(ev);
    }

    private View viewOfClickOnScreen(MotionEvent ev) {
        int childCount = getChildCount();
        int[] location = new int[2];
        int[] pagerLocation = new int[2];
        getLocationOnScreen(pagerLocation);

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.getLocationOnScreen(location);

            int left = location[0];
            // The vertical bounds come from the pager, not the child, so each child is tested over
            // the pager's full height.
            int top = pagerLocation[1];
            int right = location[0] + child.getWidth();
            int bottom = pagerLocation[1] + getHeight();

            float rawX = ev.getRawX();
            float rawY = ev.getRawY();
            // Strict comparisons exclude edge pixels, and the first child in child order that
            // contains the point wins.
            if (rawX > left && rawX < right && rawY > top && rawY < bottom)
                return child;
        }
        return null;
    }

    public Boolean isChangeCurrentItem() {
        return mChangeCurrent;
    }
}
