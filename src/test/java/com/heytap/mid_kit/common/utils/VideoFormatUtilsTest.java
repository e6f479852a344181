/*
 * Checks that VideoFormatUtils.formatCount shows 500 unchanged as the text 500 under the US
 * locale.
 */
package com.heytap.mid_kit.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class VideoFormatUtilsTest {

    @Test
    public void smallCountIsShownAsItIs() {
        Locale old = Locale.getDefault();
        // The default locale is fixed for this one call and restored in finally, so other code
        // keeps its own locale.
        Locale.setDefault(Locale.US);
        try {
            assertEquals("500", VideoFormatUtils.formatCount(500));
        } finally {
            Locale.setDefault(old);
        }
    }
}
