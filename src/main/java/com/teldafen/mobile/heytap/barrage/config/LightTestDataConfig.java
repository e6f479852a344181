/*
 * Has the same shape as the danmu switch config, but for LightTestData. getName and getBssCode
 * identify the entry, defaultValue returns a new LightTestData, and dataParser returns the parser
 * for the raw map.
 */
package com.teldafen.mobile.heytap.barrage.config;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.DataParser;

public class LightTestDataConfig extends BaseConfig {
    @Override
    public String getBssCode() {
        return "oppo-union";
    }

    @Override
    public String getName() {
        return "OpLightTestDataConfig";
    }

    @Override
    protected Object defaultValue() {
        return createDefaultData();
    }

    protected LightTestData createDefaultData() {
        return new LightTestData();
    }

    @Override
    public DataParser<LightTestData> dataParser() {
        return new OpLightTestDataConfig$Parser();
    }
}
