/*
 * Walks LoadingActivity through the static state of its LoadingController, so the steps depend on
 * their order. The flag set by showLoading keeps the first instance open. finishActivity finishes
 * that instance and clears the flag, and the instance created afterwards finds the flag off.
 */
package com.heytap.live.common_business;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The loading screen stays while loading is on, closes on finishActivity, and a late launch closes itself. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @Test
    public void staysWhileLoadingAndClosesWhenLoadingEnds() {
        LoadingActivity.LoadingController.showLoading();
        LoadingActivity shown = Robolectric.buildActivity(LoadingActivity.class).create().get();
        assertFalse(shown.isFinishing());

        LoadingActivity.LoadingController.finishActivity();
        assertTrue(shown.isFinishing());
        assertFalse(LoadingActivity.LoadingController.isSLoading());

        LoadingActivity late = Robolectric.buildActivity(LoadingActivity.class).create().get();
        assertTrue(late.isFinishing());
    }
}
