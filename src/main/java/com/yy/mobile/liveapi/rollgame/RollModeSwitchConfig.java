/*
 * Config-center entry named RollModeSwitchConfig under business code mobyy-base; defaultValue
 * falls back to createDefaultData, and dataParser supplies RollModeSwitchConfig$Parser to produce
 * RollModeSwitchData.
 */
package com.yy.mobile.liveapi.rollgame;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.DataParser;

public class RollModeSwitchConfig extends BaseConfig{
    @Override
    protected Object defaultValue() {
        return createDefaultData();
    }

    /**
     * A subclass can override this to change the default; each call returns a new instance.
     */
    protected RollModeSwitchData createDefaultData() {
        return new RollModeSwitchData();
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
