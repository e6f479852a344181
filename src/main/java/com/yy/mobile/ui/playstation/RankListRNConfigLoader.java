/*
 * Describes the RankListRNConfig entry for the config center: its name, its business code, a
 * default of a freshly constructed RankListRNData, and the parser for fetched data.
 */
package com.yy.mobile.ui.playstation;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.DataParser;

public class RankListRNConfigLoader extends BaseConfig {
    @Override
    public String getName() {
        return "RankListRNConfig";
    }

    @Override
    protected Object defaultValue() {
        return createDefaultValue();
    }

    protected RankListRNData createDefaultValue() {
        RankListRNData config = new RankListRNData();
        return config;
    }

    @Override
    public String getBssCode() {
        return "mobyy-base";
    }

    @Override
    public DataParser<RankListRNData> dataParser() {
        return new RankListRNConfig$Parser();
    }
}
