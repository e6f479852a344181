/*
 * Checks AcsSplashPolicy.shouldAllowACSSplash, which takes a first-create flag and the launching
 * intent. It must allow the ACS splash ad for a first create from a launcher MAIN intent or from
 * no intent, and refuse it otherwise.
 */
package com.heytap.mid_kit.common.ad.acs.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AcsSplashPolicyTest {

    @Test
    public void splashAdOnlyOnFirstCreateOfAMainLaunch() {
        // This is the intent a home-screen launch sends: ACTION_MAIN with CATEGORY_LAUNCHER.
        Intent launch = new Intent(Intent.ACTION_MAIN);
        launch.addCategory(Intent.CATEGORY_LAUNCHER);
        assertTrue(AcsSplashPolicy.shouldAllowACSSplash(true, launch));
        // A null intent counts as a normal launch, so the splash is still allowed on a first
        // create.
        assertTrue(AcsSplashPolicy.shouldAllowACSSplash(true, null));
        // a recreated activity (rotation) never shows it again
        assertFalse(AcsSplashPolicy.shouldAllowACSSplash(false, launch));
        // a deep link opening the app skips the splash ad
        assertFalse(AcsSplashPolicy.shouldAllowACSSplash(true,
                new Intent(Intent.ACTION_VIEW, Uri.parse("yoli://video/1"))));
    }
}
