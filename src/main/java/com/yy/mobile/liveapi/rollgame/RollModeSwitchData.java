/*
 * Holds a single integer switch for roll mode. Its annotations carry the same name, code and entry
 * key that the provider and parser use.
 */
package com.yy.mobile.liveapi.rollgame;

import com.example.configcenterannotation.BssConfig;
import com.example.configcenterannotation.BssValue;

/**
 *　滚屏模式配置
 */
@BssConfig(
        name = "RollModeSwitchConfig",
        rH = "mobyy-base")
public class RollModeSwitchData {

    /**
     * Stays 0 when the config entry is absent or cannot be parsed.
     */
    @BssValue(
            key = "switch",
            rI = "Rollgame_View_Switch")
    public int mSwitch;

    @Override
    public String toString() {
        return "RollModeSwitchData{" +
                "mSwitch=" + mSwitch +
                '}';
    }
}
