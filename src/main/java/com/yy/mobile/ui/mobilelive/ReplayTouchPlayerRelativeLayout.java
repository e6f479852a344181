/*
 * Reports single taps on the layout to its ClickListener through a GestureDetector.
 * onSingleTapConfirmed waits until the tap cannot be part of a double tap before it calls the
 * listener, and does nothing while no listener is set.
 */
package com.yy.mobile.ui.mobilelive;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The touch layer over the replay video: a single tap on it is reported to its ClickListener.
 */
public class ReplayTouchPlayerRelativeLayout extends RelativeLayout {

    public interface ClickListener {
        void onClick();
    }

    private ClickListener mClickListener;
    private final GestureDetector mGestureDetector;

    public ReplayTouchPlayerRelativeLayout(Context context) {
        this(context, null);
    }

    public ReplayTouchPlayerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes onTouchEvent return true, so the rest of the
                // gesture comes to this layout and the tap can be recognised.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mClickListener != null) {
                    mClickListener.onClick();
                }
                return true;
            }
        });
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the detector does not consume still reach the layout's own touch handling.
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
