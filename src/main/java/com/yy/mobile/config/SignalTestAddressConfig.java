/*
 * Registers a config-center entry named "SignalTestAddress" under the bss code "meipai-union". Its
 * parser turns fetched data into a SignalTestConfig, and a new empty SignalTestConfig is the
 * default, which subclasses can change by overriding newDefaultTestConfig.
 */
package com.yy.mobile.config;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.DataParser;

public class SignalTestAddressConfig extends BaseConfig<SignalTestConfig> {

    @Override
    protected SignalTestConfig defaultValue() {
        return newDefaultTestConfig();
    }

    protected SignalTestConfig newDefaultTestConfig() {
        return new SignalTestConfig();
    }

    @Override
    public DataParser<SignalTestConfig> dataParser() {
        return new SignalTestAddress$Parser();
    }

    @Override
    public String getBssCode() {
        return "meipai-union";
    }

    @Override
    public String getName() {
        return "SignalTestAddress";
    }
}
