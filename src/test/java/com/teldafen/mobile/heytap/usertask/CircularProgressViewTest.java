/*
 * Starts two countdowns back to back on a CircularProgressView, the second before the first can
 * finish, then drains the main looper so the countdowns can run out.
 */
package com.teldafen.mobile.heytap.usertask;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The box countdown ring: a countdown started while another is still running takes over the ring.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CircularProgressViewTest {

    @Test
    public void aRestartedCountdownRunsToItsOwnEnd() {
        CircularProgressView view = new CircularProgressView(RuntimeEnvironment.getApplication());
        // A one-element array lets the lambda count calls.
        final int[] completed = {0};
        view.setCountDownListener(() -> completed[0]++);

        view.setProgress(50, 1000L);
        view.setProgress(100, 1000L);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(100f, view.getProgress(), 0.01f);
        // Exactly one completion: the replaced countdown must not report its own end as well.
        assertEquals(1, completed[0]);
    }
}
