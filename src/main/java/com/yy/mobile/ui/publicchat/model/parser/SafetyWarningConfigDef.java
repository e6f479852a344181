/*
 * Defines the config entry registered under business code "base-union" and name "SafetyWarning".
 * Its data is parsed by SafetyWarning$Parser, and a new SafetyWarningConfig is the default.
 */
package com.yy.mobile.ui.publicchat.model.parser;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.DataParser;

public class SafetyWarningConfigDef extends BaseConfig{

    @Override
    protected Object defaultValue() {
        return createDefaultConfig();
    }

    /**
     * defaultValue returns whatever this builds, so a subclass can override it to supply a
     * different default.
     */
    protected SafetyWarningConfig createDefaultConfig() {
        return new SafetyWarningConfig();
    }

    @Override
    public DataParser<SafetyWarningConfig> dataParser() {
        return new SafetyWarning$Parser();
    }

    @Override
    public String getBssCode() {
        return "base-union";
    }

    @Override
    public String getName() {
        return "SafetyWarning";
    }


}
