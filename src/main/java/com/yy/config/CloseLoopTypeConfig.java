/*
 * Gives BaseConfig, through four overrides, the bss code and entry name of this setting, a parser
 * for its pushed key-value map, and a fallback CloseLoopTypeData for when nothing usable arrives.
 */
package com.yy.config;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.DataParser;

/**
 * Config-center entry "web_send_gift" under bss code "mobyy-business", parsed by web_send_gift$Parser.
 */
public class CloseLoopTypeConfig extends BaseConfig<CloseLoopTypeData> {

    @Override
    protected CloseLoopTypeData defaultValue() {
        return new CloseLoopTypeData();
    }

    @Override
    public DataParser<CloseLoopTypeData> dataParser() {
        // A new parser on each call; it reads the same key, web_send_gift, from the map.
        return new web_send_gift$Parser();
    }

    @Override
    public String getBssCode() {
        return "mobyy-business";
    }

    @Override
    public String getName() {
        return "web_send_gift";
    }
}
