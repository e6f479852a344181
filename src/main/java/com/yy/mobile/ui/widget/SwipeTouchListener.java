/*
 * Turns fling gestures into four swipe callbacks that subclasses override, each returning false by
 * default. The owner feeds MotionEvents to onTouchEvent, which passes them to a GestureDetector
 * whose listener classifies each fling by axis, distance and speed.
 */
package com.yy.mobile.ui.widget;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class SwipeTouchListener {

    private final GestureDetector gestureDetector = new GestureDetector(
            new SwipeGestureListener());

    public boolean onTouchEvent(final MotionEvent event) {
        // Returns the detector's result, which for a fling is the chosen swipe callback's return
        // value.
        return gestureDetector.onTouchEvent(event);
    }

    public boolean onSwipeLeft() {
        return false;
    }

    public boolean onSwipeRight() {
        return false;

    }

    public boolean onSwipeTop() {
        return false;
    }

    public boolean onSwipeBottom() {
        return false;
    }

    private final class SwipeGestureListener extends
            GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(final MotionEvent e1, final MotionEvent e2,
                               final float velocityX, final float velocityY) {
            boolean result = false;
            try {
                final float diffY = e2.getY() - e1.getY();
                final float diffX = e2.getX() - e1.getX();
                // The larger displacement picks the axis; equal distances fall to the vertical
                // branch.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    // A swipe needs more than 500 px of travel and more than 200 px/s on that
                    // axis. For example, dx -600, dy 100 and vx -900 calls onSwipeLeft, while dx
                    // 400 calls nothing.
                    if (Math.abs(diffX) > 500 && Math.abs(velocityX) > 200) {
                        if (diffX > 0) {
                            result =  onSwipeRight();
                        } else {
                            result =  onSwipeLeft();
                        }
                    }
                } else {
                    if (Math.abs(diffY) > 500 && Math.abs(velocityY) > 200) {
                        if (diffY > 0) {
                            result = onSwipeBottom();
                        } else {
                            result = onSwipeTop();
                        }
                    }
                }
            } catch (Exception exception) {
                // Any exception is logged and the fling reports false.
                Log.e("OnSwipeTouchListener", "printStackTrace", exception);
            }
            return result;
        }
    }

}
