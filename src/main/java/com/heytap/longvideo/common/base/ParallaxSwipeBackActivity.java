package com.heytap.longvideo.common.base;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * A page that closes when the user swipes right from its left edge, where the page supports it.
 * Its content goes into {@link #frameLayout}.
 */
public abstract class ParallaxSwipeBackActivity extends AppCompatActivity {
    /** Only swipes that start this close to the left edge (dp) close the page. */
    private static final int EDGE_DP = 24;

    protected FrameLayout frameLayout;
    private GestureDetector swipeDetector;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frameLayout = new FrameLayout(this);
        final float edge = EDGE_DP * getResources().getDisplayMetrics().density;
        swipeDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(@Nullable MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 != null && e1.getX() <= edge && velocityX > Math.abs(velocityY)
                        && e2.getX() - e1.getX() > frameLayout.getWidth() / 3f) {
                    finish();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void setContentView(android.view.View view) {
        frameLayout.removeAllViews();
        frameLayout.addView(view);
        super.setContentView(frameLayout);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isSupportSwipe() && swipeDetector != null && swipeDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Whether a swipe from the left edge closes this page. */
    protected abstract boolean isSupportSwipe();
}
