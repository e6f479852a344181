/*
 * Checks that FormatUtils.formatCount(120000, true) gives 12万 under a German default locale.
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
public class FormatUtilsTest {

    @Test
    public void shortCountDropsTrailingZeroInACommaLocale() {
        Locale old = Locale.getDefault();
        // German writes decimals with a comma, so the zero to drop appears as ,0 rather than .0.
        // The finally block restores the default locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            // 120000 / 10000 = 12.0, which is shown with its zero dropped.
            assertEquals("12万", FormatUtils.formatCount(120000, true));
        } finally {
            Locale.setDefault(old);
        }
    }
}
