/*
 * Recognises a leftward swipe from raw touch events and notifies a listener. Each ACTION_DOWN is
 * copied and kept as the reference point. Depending on cancelMode, the gesture is judged either at
 * ACTION_UP with distance limits or at ACTION_CANCEL with a looser test. onTouchEvent has to
 * receive the DOWN of a gesture before its end event for the check to use the right start point.
 */
package com.heytap.yoli.small.detail.ui;

import android.view.MotionEvent;

public class LeftSlideDetector {

    /**
     * Thresholds are in the same pixel coordinates that MotionEvent.getX and getY return.
     */
    private static final float MIN_LEFT_SLIDE_X_DISTANCE = 50;
    private static final float MAX_LEFT_SLIDE_Y_DISTANCE = 200;
    private LeftSlideListener listener;
    private MotionEvent lastDownEvent;
    private boolean cancelMode;

    public LeftSlideDetector(LeftSlideListener listener, boolean cancelMode) {
        this.listener = listener;
        this.cancelMode = cancelMode;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // The previous copy is recycled before it is replaced, because obtain takes a
                // pooled event that must be released.
                if (lastDownEvent != null) {
                    lastDownEvent.recycle();
                }
                // A copy is stored because the incoming event object can be reused after this call
                // returns.
                lastDownEvent = MotionEvent.obtain(ev);
                break;
            case MotionEvent.ACTION_UP:
                if (!cancelMode && lastDownEvent != null) {
                    float xDiff = ev.getX() - lastDownEvent.getX();
                    float yDiff = ev.getY() - lastDownEvent.getY();
                    // Example: a DOWN at (300,100) and an UP at (220,130) give xDiff -80 and yDiff
                    // 30, which passes all three tests and fires the listener.
                    if (xDiff < -MIN_LEFT_SLIDE_X_DISTANCE
                            && Math.abs(yDiff) < MAX_LEFT_SLIDE_Y_DISTANCE
                            && Math.abs(xDiff) > Math.abs(yDiff)
                    ) {
                        if (listener != null) {
                            listener.onLeftSlideDetect();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (cancelMode && lastDownEvent != null) {
                    float xDiff1 = ev.getX() - lastDownEvent.getX();
                    float yDiff1 = ev.getY() - lastDownEvent.getY();
                    // In cancel mode, more than 20 pixels of leftward travel that exceeds the
                    // vertical travel is enough; there is no vertical limit.
                    if (xDiff1 < -20
                            && Math.abs(xDiff1) > Math.abs(yDiff1)
                    ) {
                        if (listener != null) {
                            listener.onLeftSlideDetect();
                        }
                    }
                }

                break;
        }
        // Always returns false, so the event is never reported as consumed.
        return false;
    }

    public interface LeftSlideListener {
        void onLeftSlideDetect();
    }
}
