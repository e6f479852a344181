/*
 * Detects a leftward swipe from raw touch events by keeping a copy of the down event and comparing
 * a later up or cancel position against it. The constructor flag picks which of the two gesture
 * ends is checked, and a match calls the listener. The method never consumes events.
 */
package com.heytap.yoli.small.detail.ui;

import android.view.MotionEvent;

public class SlideDetector {

    public interface LeftSlideListener {
        void onLeftSlideDetect();
    }

    /**
     * Latest ACTION_DOWN copy; the previous copy is recycled before it is replaced, and it stays
     * held after up or cancel.
     */
    private MotionEvent downEvent;
    private LeftSlideListener listener;
    private boolean useCancelAction;

    /**
     * listener: 用于接收检测结果的 listener
     * useCancelAction: true 在 cancel 时检测左划，false 在 up 时检测左划
     */
    public SlideDetector(LeftSlideListener l, boolean useCancelAction) {
        listener = l;
        this.useCancelAction = useCancelAction;
    }

    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN: {
            // 保存 down，计算滑动用
            if (null != downEvent) {
                downEvent.recycle();
            }
            // The passed event can be reused by the system after dispatch, so its coordinates are
            // kept in an obtained copy.
            downEvent = MotionEvent.obtain(ev);
        }
        break;
        case MotionEvent.ACTION_CANCEL: {
            if (useCancelAction && null != downEvent) {
                float deltaX = ev.getX() - downEvent.getX();
                float deltaY = ev.getY() - downEvent.getY();
                // 仅左划 && 水平滑动多于垂直方向滑动才有效
                if (deltaX < -20 && Math.abs(deltaX) > Math.abs(deltaY)) {
                    if (null != listener) {
                        listener.onLeftSlideDetect();
                    }
                }
            }

        }
        break;
        case MotionEvent.ACTION_UP: {
            if (!useCancelAction && null != downEvent) {
                float deltaX = ev.getX() - downEvent.getX();
                float deltaY = ev.getY() - downEvent.getY();
                // 仅左划 水平滑动多于垂直方向滑动 && 竖直滑动距离不超出检测范围才有效
                if (deltaX < -50 && Math.abs(deltaY) < 200 && Math.abs(deltaX) > Math.abs(deltaY)) {
                    if (null != listener) {
                        listener.onLeftSlideDetect();
                    }
                }
            }
        }
        break;
        default:
            break;
        };

        // Always false, so the caller's own touch handling still runs.
        return false;
    }
}
