/*
 * Turns a stream of touch events into four swipe callbacks. Callers pass each MotionEvent to
 * onTouchEvent, and the GestureDetector reports flings to the inner listener. The listener picks
 * the dominant axis, checks distance and speed, and calls one onSwipe method. Subclasses override
 * those methods and return true when they handle the swipe; the defaults return false.
 */
package com.yy.mobile.ui.widget;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 滑动监听类
 */
public class SwipeTouchDetector {

    private final GestureDetector gestureDetector;

    public SwipeTouchDetector() {
        gestureDetector = new GestureDetector(new SwipeGestureListener());
    }

    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * 右划
     */
    public boolean onSwipeRight() {
        return false;
    }

    /**
     * 左划
     */
    public boolean onSwipeLeft() {
        return false;
    }

    /**
     * 上划
     */
    public boolean onSwipeUp() {
        return false;
    }

    /**
     * 下划
     */
    public boolean onSwipeDown() {
        return false;
    }

    private final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Pixels of travel along the dominant axis and pixels per second along it; both must be
         * exceeded, not merely reached.
         */
        private static final int SWIPE_MIN_DISTANCE = 500;
        private static final int SWIPE_THRESHOLD_VELOCITY = 200;

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;

            try {
                float distanceY = e2.getY() - e1.getY();
                float distanceX = e2.getX() - e1.getX();

                // A tie goes to the vertical branch. For example, dx 600, dy -100 and velocityX
                // 300 are horizontal; 600 > 500 and 300 > 200, and dx is positive, so onSwipeRight
                // runs.
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    // 左右滑动.
                    if (Math.abs(distanceX) > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                        if (distanceX > 0)
                            result = onSwipeRight();
                        else
                            result = onSwipeLeft();
                    }
                } else {
                    // 上下滑动.
                    if (Math.abs(distanceY) > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
                        if (distanceY > 0)
                            result = onSwipeDown();
                        else
                            result = onSwipeUp();
                    }
                }
            } catch (Exception exception) {
                // Any exception is logged and the fling is reported as not handled.
                Log.e("OnSwipeTouchListener", "printStackTrace", exception);
            }
            return result;
        }
    }

}
