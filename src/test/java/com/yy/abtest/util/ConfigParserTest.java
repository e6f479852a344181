/*
 * Feeds parseExptLayerConfig a response whose first layer has no testId and checks that the next
 * layer is still parsed. That layer's testId becomes value and its val object becomes groupValue.
 */
package com.yy.abtest.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.yy.abtest.model.ExptConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ConfigParserTest {

    @Test
    public void layerWithoutTestIdKeepsLaterLayers() {
        String body = "{\"code\":0,\"message\":\"ok\",\"data\":{"
                + "\"layerA\":{\"val\":{\"x\":1}},"
                + "\"layerB\":{\"testId\":\"t2\",\"val\":{\"y\":2}}}}";
        Map<String, ExptConfig> configs = new HashMap<>();

        ConfigParser.parseExptLayerConfig(body, configs);

        assertTrue(configs.containsKey("layerB"));
        assertEquals("t2", configs.get("layerB").value);
        // groupValue is read as JSON, so y comes back as the number 2.
        assertEquals(2, configs.get("layerB").groupValue.optInt("y"));
    }
}
