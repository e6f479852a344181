/*
 * Checks that the generated Rollgame_View_Switch parser turns an empty string under the switch key
 * into mSwitch 0, the off value.
 */
package com.yy.mobile.liveapi.rollgame;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RollModeSwitchConfigParserTest {

    @Test
    public void emptySwitchLeavesTheSwitchOff() {
        RollModeSwitchData data = new RollModeSwitchConfig$Parser().parse(
                Collections.singletonMap("Rollgame_View_Switch", "{\"switch\":\"\"}"));

        assertEquals(0, data.mSwitch);
    }
}
