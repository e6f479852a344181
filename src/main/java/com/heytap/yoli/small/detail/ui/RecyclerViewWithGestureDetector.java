/*
 * A RecyclerView that will not take over a touch stream that moves more sideways than up or down,
 * leaving such gestures to its children. It reports the delta from down to the end of each gesture
 * to a MotionEventListener, on ACTION_UP when mode is 0 and on ACTION_CANCEL when mode is 1. It
 * also passes every event to a SlideDetector, whose callback posts "detect_left_slide_gesture" on
 * LiveDataBus. mode comes from an XML attribute and must be read before the detector is built,
 * because the detector receives mode == 1 as a flag.
 */
package com.heytap.yoli.small.detail.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.yoli.R;

/**
 * 带手势检测器的RecyclerView
 */

public class RecyclerViewWithGestureDetector extends RecyclerView {
    private static final boolean DEBUG_TOUCH = false;
    private static final String TAG = "RecyclerViewWithGesture";

    /**
     * Fed every event in dispatchTouchEvent, before RecyclerView handles it.
     */
    SlideDetector flingGestureDetector;
    MotionEventListener motionEventListener;
    private Point currentDownPoint;
    /**
     * 0 unless the layout sets the first attribute of RecyclerViewWithGestureDetectorMode.
     */
    int mode = 0;


    private int mInitialTouchX;
    private int mInitialTouchY;
    private int mTouchPointerId;

    public RecyclerViewWithGestureDetector(Context context) {
        this(context, null);
    }

    public RecyclerViewWithGestureDetector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("CustomViewStyleable")
    public RecyclerViewWithGestureDetector(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.RecyclerViewWithGestureDetectorMode);
            mode = ta.getInt(0, 0);
            ta.recycle();
        }
        // Runs after mode is read, so the detector's flag matches the XML value.
        createGestureDetector();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // For a sideways move this returns false without calling super, so RecyclerView neither
        // intercepts nor scrolls, and the children keep the event.
        if (processTouchEvent(motionEvent)) return false;
        return super.onInterceptTouchEvent(motionEvent);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (processTouchEvent(motionEvent)) return false;
        return super.onTouchEvent(motionEvent);
    }

    @Nullable
    private boolean processTouchEvent(MotionEvent motionEvent) {
        final int action = motionEvent.getActionMasked();
        final int index = motionEvent.getActionIndex();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                mTouchPointerId = motionEvent.getPointerId(0);
                // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest
                // pixel.
                mInitialTouchX = (int) (motionEvent.getX() + 0.5f);
                mInitialTouchY = (int) (motionEvent.getY() + 0.5f);
            }
            break;

            case MotionEvent.ACTION_POINTER_DOWN: {
                // Remember the location of the new pointer
                mTouchPointerId = motionEvent.getPointerId(index);
                mInitialTouchX = (int) (motionEvent.getX(index) + 0.5f);
                mInitialTouchY = (int) (motionEvent.getY(index) + 0.5f);
            }
            break;

            case MotionEvent.ACTION_MOVE: {
                // The tracked pointer may already be lifted; then no decision is made and the
                // event is handled normally.
                final int pointerIndex = motionEvent.findPointerIndex(mTouchPointerId);
                if (pointerIndex < 0) {
                    break;
                }
                int x = (int) (motionEvent.getX(pointerIndex) + 0.5f);
                int y = (int) (motionEvent.getY(pointerIndex) + 0.5f);
                int dx = x - mInitialTouchX;
                int dy = y - mInitialTouchY;

                // 滑动方向偏竖直时不拦截
                boolean isDown_Up = false;
                double tan = Math.tan(Math.toRadians(45));
                // tan(45°) is about 1, so the move counts as vertical when |dy| >= |dx|. With
                // dx=30 and dy=10 the ratio is 0.33, a sideways move, so the method returns true.
                // With dx=0 and dy=5 the ratio is Infinity, a vertical move. With dx=0 and dy=0,
                // 0/0 is NaN and the comparison is false, so a motionless move counts as sideways.
                if (Math.abs((float) dy) / Math.abs((float) dx) >= tan) {
                    isDown_Up = true;
                }
                if (!isDown_Up) {
                    return true;
                }
            }
            break;
        }

        return false;
    }

    private void createGestureDetector() {
        flingGestureDetector = new SlideDetector(() -> {
            CommonLog.i("MYTAG", "detect_left_slide_gesture");
            // postValue delivers on the main thread; a new Object each time means every detection
            // is a new value.
            LiveDataBus.get().with("detect_left_slide_gesture").postValue(new Object());
        }, mode == 1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (motionEvent != null) {
            // Uses getAction without masking; DOWN, UP and CANCEL carry no pointer index, so they
            // match directly.
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (currentDownPoint == null) {
                        currentDownPoint = new Point();
                    }
                    // The Point is reused across gestures and overwritten on every down.
                    currentDownPoint.set((int) motionEvent.getX(), (int) motionEvent.getY());
                    break;
                case MotionEvent.ACTION_UP:
                    if (mode == 0) {
                        if (motionEventListener != null && currentDownPoint != null) {
                            // Delta is end minus start: a down at (100,500) and an up at (120,200)
                            // report (20,-300).
                            motionEventListener.onMotionEventUp((int) motionEvent.getX() - currentDownPoint.x, (int) motionEvent.getY() - currentDownPoint.y);
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (mode == 1) {
                        if (motionEventListener != null && currentDownPoint != null) {
                            motionEventListener.onMotionEventUp((int) motionEvent.getX() - currentDownPoint.x, (int) motionEvent.getY() - currentDownPoint.y);
                        }
                    }
                    break;
            }
        }
        // Runs before super, so the detector sees events even when a child ends up consuming them.
        flingGestureDetector.onTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    public void setMotionEventListener(MotionEventListener motionEventListener) {
        this.motionEventListener = motionEventListener;
    }

    public interface MotionEventListener {
        void onMotionEventUp(int deltaX, int deltaY);
    }
}
