/*
 * Gives BaseConfig, through four overrides, the bss code and entry name of this setting, a parser
 * for its pushed key-value map, and a fallback WallThumpTypeData.
 */
package com.yy.config;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.DataParser;

/**
 * Config-center entry "wallThumpType" under bss code "mobyy-business", parsed by wallThumpType$Parser.
 */
public class WallThumpTypeConfig extends BaseConfig<WallThumpTypeData> {

    @Override
    protected WallThumpTypeData defaultValue() {
        // isOpen starts false, and building this default does not notify GiftCore; only the data's
        // parser does that.
        return new WallThumpTypeData();
    }

    @Override
    public DataParser<WallThumpTypeData> dataParser() {
        return new wallThumpType$Parser();
    }

    @Override
    public String getBssCode() {
        return "mobyy-business";
    }

    @Override
    public String getName() {
        return "wallThumpType";
    }
}
