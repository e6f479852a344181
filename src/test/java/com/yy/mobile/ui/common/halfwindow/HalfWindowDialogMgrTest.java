/*
 * Parses a half-window url with an empty w and an h of 300. The empty width leaves w at zero,
 * while h is still read and converted from dp to pixels.
 */
package com.yy.mobile.ui.common.halfwindow;

import static org.junit.Assert.assertEquals;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.DisplayUtils2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The half window takes its size from the w and h arguments of its url. */
@RunWith(RobolectricTestRunner.class)
public class HalfWindowDialogMgrTest {

    @Test
    public void anEmptyWidthIsSkippedAndTheHeightStillRead() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());

        // From Java, the Kotlin companion object is reached through the Companion field.
        UrlEntity entity = HalfWindowDialogMgr.Companion.getInstance().parserUrlConfig("https://h5.example/half?w=&h=300");

        assertEquals(0, entity.getW());
        assertEquals((int) DisplayUtils2.convertDpToPixel(300f, RuntimeEnvironment.getApplication()), entity.getH());
    }
}
