/*
 * Checks that an entry whose switch is an empty string does not stop the parser from applying the
 * others. vrLiveBlackList, with switch "1", must still set isVrLiveBlackList.
 */
package com.garvato.core.config.model;

import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveChatFiltrationConfigParserTest {

    @Test
    public void emptySwitchLeavesTheOtherValuesApplied() {
        Map<String, String> config = new HashMap<>();
        // The empty switch sits in the entry next to the one being checked.
        config.put("arLiveBlackList", "{\"switch\":\"\"}");
        config.put("vrLiveBlackList", "{\"switch\":\"1\"}");

        LiveChatFiltrationData data = new LiveChatFiltrationConfig$Parser().parse(config);

        assertTrue(data.isVrLiveBlackList);
    }
}
