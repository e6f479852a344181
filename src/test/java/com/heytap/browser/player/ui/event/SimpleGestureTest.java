/*
 * Drives SimpleGesture with synthetic touch events on a FrameLayout. The listener enables double
 * taps but no moves, and counts single taps and move ends. A first tap is followed, inside the
 * double-tap wait, by a press far away that is held for a second before release. The test expects
 * two single taps and no move end.
 */
package com.heytap.browser.player.ui.event;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * A player view that takes double taps: two single taps at places far apart are two taps.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleGestureTest {

    /**
     * These counters are written by the listener's callbacks, which run on the test thread through
     * onTouch and the idled looper, and are read by the asserts.
     */
    private int taps;
    private int moveEnds;

    @Test
    public void secondTapElsewhereIsNotLost() {
        FrameLayout view = new FrameLayout(RuntimeEnvironment.getApplication());
        SimpleGesture gesture = new SimpleGesture(view, new GestureListener() {
            @Override public boolean enable() { return true; }
            @Override public boolean enableMove() { return false; }
            @Override public boolean enableHorizontalMove() { return false; }
            @Override public boolean enableVerticalMove() { return false; }
            @Override public boolean enableDoubleClick() { return true; }
            @Override public void onSingleTap() { taps++; }
            @Override public void onDoubleTap() { }
            @Override public void onMoveStart(boolean horizontal) { }
            @Override public void onHorizontalMove(float a, float b, float c, float d, float e) { }
            @Override public void onVerticalMove(float a, float b, float c, float d, float e) { }
            @Override public void onMoveEnd(boolean horizontal) { moveEnds++; }
        });

        touch(gesture, view, MotionEvent.ACTION_DOWN, 100, 100);
        touch(gesture, view, MotionEvent.ACTION_UP, 100, 100);
        // the second finger lands far away before the first tap's wait ends and rests a second
        touch(gesture, view, MotionEvent.ACTION_DOWN, 600, 900);
        // idleFor moves the looper's clock on a second and runs delayed work that falls due, so
        // any wait the gesture posted expires while the finger rests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(gesture, view, MotionEvent.ACTION_UP, 600, 900);
        // A further second lets the wait after the second tap run out so its single tap can be
        // reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(2, taps);
        assertEquals(0, moveEnds);
    }

    private static void touch(SimpleGesture gesture, FrameLayout view, int action, float x, float y) {
        // The current uptime is used as both down time and event time. Under Robolectric that
        // clock only moves when the looper's time is advanced, as the idleFor calls do.
        long now = SystemClock.uptimeMillis();
        // The final 0 is the meta state, and the event has a single pointer at x, y.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        gesture.onTouch(view, event);
        // The event is recycled once onTouch returns, so SimpleGesture must not keep a reference
        // to it.
        event.recycle();
    }
}
