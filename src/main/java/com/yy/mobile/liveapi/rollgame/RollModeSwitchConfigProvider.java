/*
 * Describes the roll mode switch config, named RollModeSwitchConfig with code mobyy-base. It
 * supplies a new default RollModeSwitchData and the parser that turns map entries into that type.
 */
package com.yy.mobile.liveapi.rollgame;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.DataParser;

public class RollModeSwitchConfigProvider extends BaseConfig {

    @Override
    protected Object defaultValue() {
        return createDefault();
    }

    /**
     * Builds a new instance on each call with mSwitch at its default 0, so no default object is
     * shared between calls.
     */
    protected RollModeSwitchData createDefault() {
        RollModeSwitchData data = new RollModeSwitchData();
        return data;
    }

    @Override
    public DataParser<RollModeSwitchData> dataParser() {
        return new RollModeSwitchConfig$Parser();
    }

    @Override
    public String getBssCode() {
        return "mobyy-base";
    }

    @Override
    public String getName() {
        return "RollModeSwitchConfig";
    }
}
