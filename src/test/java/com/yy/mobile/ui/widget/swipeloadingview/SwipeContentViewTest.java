/*
 * Drives SwipeContentView with synthetic touch events on a laid-out view and records each
 * onScrollFinish as "from->to" through a SwipeListener set as its delegate. The same view is
 * swiped twice: first with LEFT disabled, then with it enabled. So the list must stay empty after
 * the first swipe and end with CENTER->LEFT after the second.
 */
package com.yy.mobile.ui.widget.swipeloadingview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.duowan.mobile.basemedia.swipe.SwipeDirection;
import com.duowan.mobile.basemedia.swipe.SwipeListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The live room's clear-screen swipe: TouchComponent hears the finish at LEFT, and a disabled
 * direction is never entered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SwipeContentViewTest {

    /**
     * Filled by the recorder and shared by both swipes of the test.
     */
    private final List<String> finishes = new ArrayList<>();

    private final SwipeListener recorder = new SwipeListener() {
        @Override
        public View getDragView(SwipeDirection direction) {
            return null;
        }

        @Override
        public void onScroll(SwipeDirection from, SwipeDirection to, int x, int y, float percent, boolean vertical) {
        }

        @Override
        public void onScrollFinish(SwipeDirection from, SwipeDirection to) {
            finishes.add(from + "->" + to);
        }

        @Override
        public void onFling(SwipeDirection from, SwipeDirection to, int velocity) {
        }
    };

    /**
     * A rightward drag at y 500 from x 100 to x 700: a down, twelve moves of 50 px each 16 ms
     * apart, then the lift. That covers 600 of the view's 1080 px, well past a quarter.
     */
    private void swipeRight(SwipeContentView view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 500, 0));
        for (int x = 150; x <= 700; x += 50) {
            t += 16;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 500, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 700, 500, 0));
        // Idling a second lets whatever runs after the lift finish, so onScrollFinish has fired
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void swipePastAQuarterFinishesAtLeftUnlessLeftIsDisabled() {
        SwipeContentView view = new SwipeContentView(RuntimeEnvironment.getApplication());
        view.setSwipeViewDelegate(recorder);
        // Layout gives the view a width of 1080, which the drag distance is judged against.
        view.layout(0, 0, 1080, 1920);

        // A rightward swipe heads into LEFT, so with LEFT disabled the same swipe must finish
        // nothing.
        view.disableDirection(SwipeDirection.LEFT);
        swipeRight(view);
        assertEquals(0, finishes.size());

        view.enableDirection(SwipeDirection.LEFT);
        swipeRight(view);
        assertEquals("CENTER->LEFT", finishes.get(finishes.size() - 1));
    }
}
