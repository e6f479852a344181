/*
 * Checks that ThirdUrlHandler.fillUpThirdUrl replaces a $name$ placeholder in a tracking url with
 * the value stored under that name in the map.
 */
package com.heytap.mid_kit.common.ad.log;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * A tracking url gets its placeholders filled from the given values.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdUrlHandlerTest {

    @Test
    public void fillUpThirdUrl_keepsDollarSignOfGivenValue() {
        String url = ThirdUrlHandler.getInstance().fillUpThirdUrl(RuntimeEnvironment.getApplication(),
                "http://t.example.com/c?cp=$cp$", Collections.singletonMap("cp", "US$5"));

        // The value itself holds a $, and it must reach the url unchanged: $cp$ becomes US$5.
        assertEquals("http://t.example.com/c?cp=US$5", url);
    }
}
