package com.garvato.core.ent.protos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.teldafen.mobile.flavor.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The version of the app's flavor, as ServiceLocator finds it: the heytap version parses its
 * built-in string, and feedback shows those numbers before the package's version name.
 */
@RunWith(RobolectricTestRunner.class)
public class SpdtVersionTest {

    @Test
    public void flavorVersionParsesAndFeedsFeedback() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName()).versionName = "7.2";
        SpdtVersion version = ServiceLocator.of(SpdtVersion.class);

        assertEquals("1.10.0", version.getVersion());
        assertEquals("1.10.0-(7.2)", version.feedbackVersionName(context));
    }
}
