/*
 * Gives BaseConfig, through four overrides, the bss code and entry name of this setting, a parser
 * for its pushed key-value map, and a fallback WeekCardTypeData.
 */
package com.yy.config;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.DataParser;

/**
 * Config-center entry "weekcardConfig" under bss code "mobyy-business", parsed by weekcardConfig$Parser.
 */
public class WeekCardTypeConfig extends BaseConfig<WeekCardTypeData> {

    @Override
    protected WeekCardTypeData defaultValue() {
        return new WeekCardTypeData();
    }

    @Override
    public DataParser<WeekCardTypeData> dataParser() {
        // A new parser on each call; it reads the same key, weekcardConfig, from the pushed map.
        return new weekcardConfig$Parser();
    }

    @Override
    public String getBssCode() {
        return "mobyy-business";
    }

    @Override
    public String getName() {
        return "weekcardConfig";
    }
}
