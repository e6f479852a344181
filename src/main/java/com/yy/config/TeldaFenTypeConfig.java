/*
 * Gives BaseConfig, through four overrides, the bss code and entry name of this setting, a parser
 * for its pushed key-value map, and a fallback TeldaFenTypeData.
 */
package com.yy.config;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.DataParser;

/**
 * Config-center entry "teldaFenType" under bss code "mobyy-business", parsed by teldaFenType$Parser.
 */
public class TeldaFenTypeConfig extends BaseConfig<TeldaFenTypeData> {

    @Override
    protected TeldaFenTypeData defaultValue() {
        // A fresh instance each call, with isOpen false as the data class declares it.
        return new TeldaFenTypeData();
    }

    @Override
    public DataParser<TeldaFenTypeData> dataParser() {
        return new teldaFenType$Parser();
    }

    @Override
    public String getBssCode() {
        return "mobyy-business";
    }

    @Override
    public String getName() {
        return "teldaFenType";
    }
}
