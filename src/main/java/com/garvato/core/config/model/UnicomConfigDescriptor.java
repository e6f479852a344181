/*
 * Supplies the config-center base class with a new UnicomConfigData as the default and with
 * UnicomConfig$Parser. It also supplies the code "mobyy-base" and the name "UnicomConfig",
 * matching that class's @BssConfig.
 */
package com.garvato.core.config.model;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.DataParser;

public class UnicomConfigDescriptor extends BaseConfig<UnicomConfigData> {

    @Override
    protected UnicomConfigData defaultValue() {
        return newUnicomConfigData();
    }

    protected UnicomConfigData newUnicomConfigData() {
        return new UnicomConfigData();
    }

    @Override
    public DataParser<UnicomConfigData> dataParser() {
        return new UnicomConfig$Parser();
    }

    @Override
    public String getBssCode() {
        return "mobyy-base";
    }

    @Override
    public String getName() {
        return "UnicomConfig";
    }
}
