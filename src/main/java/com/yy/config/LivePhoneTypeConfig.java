/*
 * Gives BaseConfig, through four overrides, the bss code and entry name of this setting, a parser
 * for its pushed key-value map, and a fallback LivePhoneTypeData for when nothing usable arrives.
 */
package com.yy.config;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.DataParser;

/**
 * Config-center entry "livePhoneType" under bss code "mobyy-business", parsed by livePhoneType$Parser.
 */
public class LivePhoneTypeConfig extends BaseConfig<LivePhoneTypeData> {

    @Override
    protected LivePhoneTypeData defaultValue() {
        // A fresh instance each call, with isOpen false as the data class declares it.
        return new LivePhoneTypeData();
    }

    @Override
    public DataParser<LivePhoneTypeData> dataParser() {
        return new livePhoneType$Parser();
    }

    @Override
    public String getBssCode() {
        return "mobyy-business";
    }

    @Override
    public String getName() {
        return "livePhoneType";
    }
}
