/*
 * Checks how DoubleClickHelper sorts clicks on a plain view. Every click should reach onClick, two
 * quick clicks should also give one onDoubleClick, and a third click right after that pair should
 * not make a second double click.
 */
package com.heytap.yoli.utils;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DoubleClickHelperTest {

    @Test
    public void twoQuickClicksMakeOneDoubleClickAndAThirdStartsANewPair() throws InterruptedException {
        View view = new View(RuntimeEnvironment.getApplication());
        // Slot 0 counts single clicks and slot 1 counts double clicks; an array lets the anonymous
        // listener change them.
        int[] counts = new int[2];
        new DoubleClickHelper(view).setOnDoubleClickListener(new DoubleClickHelper.OnDoubleClickListener() {
            @Override
            public void onClick(View v) {
                counts[0]++;
            }

            @Override
            public void onDoubleClick(View v) {
                counts[1]++;
            }
        });
        for (int i = 0; i < 3; i++) {
            view.performClick();
            Thread.sleep(5); // the helper ignores a zero interval
        }
        // Each of the three taps reaches onClick, so the count is 3; clicks one and two form the
        // pair, and the third starts a new pair that never completes, so only 1 double click.
        assertEquals(3, counts[0]);
        assertEquals(1, counts[1]);
    }
}
