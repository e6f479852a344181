/*
 * A ViewPager that pages on quick flings detected over its children and scrolls between pages at a
 * fixed duration. Each constructor attaches a fling detector and then swaps ViewPager's internal
 * scroller by reflection, so every page animation uses mScrollDuration. onInterceptTouchEvent
 * feeds events to the detector but never intercepts, which leaves children their touches.
 * isPagingEnabled lets a caller turn off dragging for one gesture.
 */
package com.yy.mobile.ui.gift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.core.view.GestureDetectorCompat;
import androidx.viewpager.widget.ViewPager;

import com.yy.mobile.util.log.MLog;

import java.lang.reflect.Field;

/**
 * 支持快速滑动
 */
public class FastScrollViewPager extends ViewPager {
    private static final String TAG = "FastScrollViewPager";
    private GestureDetectorCompat mGestureDetectorCompat;

    /**
     * Field initializers run before the constructor bodies, so this scroller already exists when
     * fixScrollSpeed installs it.
     */
    FixedSpeedScroller mFixedSpeedScroller = new FixedSpeedScroller(getContext());

    public FastScrollViewPager(Context context) {
        super(context);
        mGestureDetectorCompat = new GestureDetectorCompat(getContext(),
                new GestureDetector.SimpleOnGestureListener() {

                    // 参数解释：
                    // e1：第1个ACTION_DOWN MotionEvent
                    // e2：最后一个ACTION_MOVE MotionEvent
                    // velocityX：X轴上的移动速度，像素/秒
                    // velocityY：Y轴上的移动速度，像素/秒

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2,
                                           float velocityX, float velocityY) {
                        // A positive dx means the finger moved left, which moves to the next page
                        // on the right; moves within 5px either way do nothing.
                        float dx = e1.getX() - e2.getX();
                        if (dx > 5.0f) {
                            arrowScroll(View.FOCUS_RIGHT);
                        } else if (dx < -5.0f) {
                            arrowScroll(View.FOCUS_LEFT);
                        }
                        // False does not claim the gesture; the page change has already been
                        // requested through arrowScroll.
                        return false;
                    }
                });


        fixScrollSpeed();
    }

    public FastScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetectorCompat = new GestureDetectorCompat(getContext(),
                new GestureDetector.SimpleOnGestureListener() {

                    // 参数解释：
                    // e1：第1个ACTION_DOWN MotionEvent
                    // e2：最后一个ACTION_MOVE MotionEvent
                    // velocityX：X轴上的移动速度，像素/秒
                    // velocityY：Y轴上的移动速度，像素/秒

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2,
                                           float velocityX, float velocityY) {

                        // Same rule as the other constructor: a fling from x 300 to x 200 gives dx
                        // 100, so the pager moves one page to the right.
                        float dx = e1.getX() - e2.getX();
                        if (dx > 5.0f) {
                            arrowScroll(View.FOCUS_RIGHT);
                        } else if (dx < -5.0f) {
                            arrowScroll(View.FOCUS_LEFT);
                        }

                        return false;
                    }

                });

        fixScrollSpeed();
    }

    private boolean isPagingEnabled = true;

    public void setPagingEnabled(boolean b) {
        this.isPagingEnabled = b;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Exceptions thrown by ViewPager's own touch handling are logged, and the event is
        // reported as not handled.
        try {
            if (this.isPagingEnabled) {
                return super.onTouchEvent(event);
            }
        } catch (Throwable e) {
            MLog.error(TAG, "rsmith, onTouchEvent fix touch viewpager error happens, ev = " + event);
        }

        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onInterceptTouchEvent ev = " + event);
        }
        // super.onInterceptTouchEvent is never called, so the pager does not take touches away
        // from its children; paging over children comes only from the fling detector.
        if (this.isPagingEnabled) {
            try {
                mGestureDetectorCompat.onTouchEvent(event);
            } catch (Exception e) {
                MLog.error(TAG, "onInterceptTouchEvent error", e);
            }

            return false;
        }
        // Turning paging off lasts only until the next ACTION_UP, so it covers at most the current
        // gesture.
        if (!this.isPagingEnabled && event.getAction() == MotionEvent.ACTION_UP) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose(TAG, "isPagingEnabled to true");
            }
            this.isPagingEnabled = true;
        }
        return false;
    }

    //////////////////////////////////////////////////////
    //修复滚动
    //////////////////////////////////////////////////////

    public class FixedSpeedScroller extends Scroller {

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The duration passed by the caller is replaced by mScrollDuration. That value is read
            // on each call, so a later setScrollDuration applies to the next scroll.
            super.startScroll(startX, startY, dx, dy, mScrollDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mScrollDuration);
        }
    }

    private int mScrollDuration = 500;

    public void setScrollDuration(int scrollDuration) {
        // Negative values are ignored, while 0 is accepted.
        if (scrollDuration >= 0) {
            mScrollDuration = scrollDuration;
        }
    }

    private void fixScrollSpeed() {
        try {
            // mScroller is a field declared by ViewPager itself. If it cannot be found or set, the
            // error is logged and the default scroll speed stays.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(this, mFixedSpeedScroller);
        } catch (Throwable e) {
            MLog.error(TAG, "fixScrollSpeed error! " + e);
        }
    }
}
