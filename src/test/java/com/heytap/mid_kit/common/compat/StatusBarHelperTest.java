/*
 * Checks that StatusBarHelper.setLightStatusBar(view, true) sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
 * in the given view's system UI visibility.
 */
package com.heytap.mid_kit.common.compat;

import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StatusBarHelperTest {

    @Test
    public void enablingSetsTheLightStatusBarFlag() {
        View decor = new View(RuntimeEnvironment.getApplication());

        StatusBarHelper.setLightStatusBar(decor, true);

        // Only that one bit is checked; the other visibility flags are not asserted.
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
    }
}
