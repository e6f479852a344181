/*
 * Starts a countdown of 1000 through CountDownTimerUtil's companion, stops it at once and checks
 * that the listener never ticks.
 */
package com.heytap.live.utils;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CountDownTimerUtilTest {

    @Test
    public void stopBeforeFirstTickStopsTheCountdown() {
        // A one-slot array lets the anonymous listener count ticks, since captured locals must be
        // effectively final.
        final int[] ticks = new int[1];
        CountDownTimerUtil.Companion.startCountDown(1000, new CountDownTimerUtil.TimerListener() {
            @Override
            public void onTick2(long p0) {
                ticks[0]++;
            }

            @Override
            public void onFinish() {
            }
        });
        CountDownTimerUtil.Companion.stopCountDown();
        // Advancing the main looper's clock by two seconds runs any message the timer still had
        // scheduled in that time.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(0, ticks[0]);
    }
}
