/*
 * Configuration entry, identified by getName and getBssCode, whose value is a DanmuSwitchData.
 * Until data is parsed, defaultValue supplies a fresh instance. dataParser supplies the parser
 * that turns the raw key-value map into that object.
 */
package com.teldafen.mobile.heytap.barrage.config;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.DataParser;

public class DanmuSwitchDataConfig extends BaseConfig {
    @Override
    public String getBssCode() {
        return "oppo-union";
    }

    @Override
    public String getName() {
        return "OPDanmuConfig";
    }

    @Override
    protected Object defaultValue() {
        return createDefaultData();
    }

    protected DanmuSwitchData createDefaultData() {
        return new DanmuSwitchData();
    }

    @Override
    public DataParser<DanmuSwitchData> dataParser() {
        return new OPDanmuConfig$Parser();
    }
}
