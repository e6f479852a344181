/*
 * Gives BaseConfig, through four overrides, the bss code and entry name of this setting, a parser
 * for its pushed key-value map, and a fallback IsShowDiamondTypeData for when nothing usable
 * arrives.
 */
package com.yy.config;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.DataParser;

/**
 * Config-center entry "isShowDiamond" under bss code "mobyy-business", parsed by isShowDiamond$Parser.
 */
public class IsShowDiamondConfig extends BaseConfig<IsShowDiamondTypeData> {

    @Override
    protected IsShowDiamondTypeData defaultValue() {
        return new IsShowDiamondTypeData();
    }

    @Override
    public DataParser<IsShowDiamondTypeData> dataParser() {
        // A new parser on each call; it reads the same key, isShowDiamond, from the map.
        return new isShowDiamond$Parser();
    }

    @Override
    public String getBssCode() {
        return "mobyy-business";
    }

    @Override
    public String getName() {
        return "isShowDiamond";
    }
}
