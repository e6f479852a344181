/*
 * Compares ScreenSizeUtils.getWindowHeightIncludeBars for a Robolectric activity with the height
 * Display.getRealMetrics reports, which includes the system bars.
 */
package com.yy.mobile.ui.basicfunction;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenSizeUtilsTest {

    @Test
    public void windowHeightIncludingBarsIsTheRealDisplayHeight() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DisplayMetrics real = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);

        assertEquals(real.heightPixels, ScreenSizeUtils.getWindowHeightIncludeBars(activity));
    }
}
