/*
 * Gives BaseConfig, through four overrides, the bss code and entry name of this setting, a parser
 * for its pushed key-value map, and a fallback ShareMiniProgramConfigData for when nothing usable
 * arrives.
 */
package com.yy.config;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.DataParser;

/**
 * Config-center entry "shareMiniProgramConfig" under bss code "mobyy-business", parsed by shareMiniProgramConfig$Parser.
 */
public class ShareMiniProgramConfig extends BaseConfig<ShareMiniProgramConfigData> {

    @Override
    protected ShareMiniProgramConfigData defaultValue() {
        // A fresh instance each call, with miniProgramPath and miniProgramDetail both starting as
        // empty strings.
        return new ShareMiniProgramConfigData();
    }

    @Override
    public DataParser<ShareMiniProgramConfigData> dataParser() {
        return new shareMiniProgramConfig$Parser();
    }

    @Override
    public String getBssCode() {
        return "mobyy-business";
    }

    @Override
    public String getName() {
        return "shareMiniProgramConfig";
    }
}
