/*
 * Launches NickNameGuideActivity with no extras and checks that its root and message views are
 * visible. It then advances the main looper's fake clock in two steps to find when the activity
 * finishes itself.
 */
package com.heytap.yolilivetab.home_list.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.heytap.yolilivetab.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The nickname guide shows its tap-to-rename line and closes itself after 5 s. */
@RunWith(RobolectricTestRunner.class)
public class NickNameGuideActivityTest {

    @Test
    public void showsAndClosesAfterFiveSeconds() {
        NickNameGuideActivity idle = Robolectric.buildActivity(NickNameGuideActivity.class).setup().get();
        assertEquals(View.VISIBLE, idle.findViewById(R.id.parent_layout).getVisibility());
        assertEquals(View.VISIBLE, idle.findViewById(R.id.clickMessage).getVisibility());
        // Four seconds of fake time, short of the 5 s delay, must leave the activity running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(idle.isFinishing());
        // Two more seconds make 6 s in total, past the delay, so the posted finish has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(idle.isFinishing());
    }
}
