/*
 * Checks StringListConvert's two map pairs: an Integer-to-String url map and an Integer-to-Long
 * size map must each come back equal after being converted to text and reverted, and empty or
 * malformed text must revert to null.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * The feed table keeps each video's play url and size per definition through StringListConvert.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StringListConvertTest {

    @Test
    public void definitionMapsSurviveTheColumnAndBadTextGivesNull() {
        Map<Integer, String> urls = new HashMap<>();
        urls.put(1, "http://video.test/sd.mp4");
        urls.put(3, "http://video.test/hd.mp4");
        assertEquals(urls, StringListConvert.revertStringMap(StringListConvert.convertStringMap(urls)));

        Map<Integer, Long> sizes = new HashMap<>();
        // 5_000_000_000 is larger than Integer.MAX_VALUE, so equality here shows the size comes
        // back as a full long and was not cut down to an int.
        sizes.put(2, 5_000_000_000L);
        assertEquals(sizes, StringListConvert.revertStringMapIngegerLong(StringListConvert.convertMapIntegerLong(sizes)));

        // An empty map converts to the empty string, and reverting that empty string gives null,
        // not an empty map.
        assertEquals("", StringListConvert.convertStringMap(new HashMap<>()));
        assertNull(StringListConvert.revertStringMap(""));
        // Valid JSON whose key is not an integer still reverts to null, and so does text that is
        // not JSON at all.
        assertNull(StringListConvert.revertStringMap("{\"hd\":\"x\"}"));
        assertNull(StringListConvert.revertStringMapIngegerLong("not json"));
    }
}
