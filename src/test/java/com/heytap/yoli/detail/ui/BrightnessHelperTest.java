package com.heytap.yoli.detail.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The brightness set on the screen is the one the helper reports back.
 */
@RunWith(RobolectricTestRunner.class)
public class BrightnessHelperTest {

    @Test
    public void setBrightnessIsReportedBack() {
        BrightnessHelper helper = new BrightnessHelper(RuntimeEnvironment.getApplication());

        helper.setScreenBrightness(100);

        assertEquals(100, helper.getBrightness());
        assertEquals(100, helper.getScreenBrightness());
    }
}
