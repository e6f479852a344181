/*
 * Describes one config-center entry for BaseConfig: a fresh PlugHiidoConfigData as the default,
 * PlugHiidoConfig$Parser to decode incoming data, and a fixed business code and name for the
 * entry.
 */
package com.garvato.core.plugincenter.config;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.DataParser;

public class PlugHiidoConfigSource extends BaseConfig {
    @Override
    protected Object defaultValue() {
        return createDefaultValue();
    }

    protected PlugHiidoConfigData createDefaultValue() {
        return new PlugHiidoConfigData();
    }

    @Override
    public DataParser<PlugHiidoConfigData> dataParser() {
        return new PlugHiidoConfig$Parser();
    }

    @Override
    public String getBssCode() {
        return "mobyy-base";
    }

    @Override
    public String getName() {
        return "PlugHiidoConfig";
    }
}
