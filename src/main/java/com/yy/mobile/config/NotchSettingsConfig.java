/*
 * Registers a config-center entry named "NotchConf" under the bss code "mobyy-base". Its parser
 * turns fetched data into a NotchConfig, and a new empty NotchConfig is the default, which
 * subclasses can change by overriding newDefaultNotchSettings.
 */
package com.yy.mobile.config;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.DataParser;

public class NotchSettingsConfig extends BaseConfig<NotchConfig> {

    @Override
    protected NotchConfig defaultValue() {
        return newDefaultNotchSettings();
    }

    protected NotchConfig newDefaultNotchSettings() {
        return new NotchConfig();
    }

    @Override
    public DataParser<NotchConfig> dataParser() {
        return new NotchConf$Parser();
    }

    @Override
    public String getBssCode() {
        return "mobyy-base";
    }

    @Override
    public String getName() {
        return "NotchConf";
    }
}
