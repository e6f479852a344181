/*
 * Supplies the config-center base class with a new PerformanceConfigData as the default and with
 * PerformanceConfig$Parser, which reads four keys into it. It also supplies the code "mobyy-base"
 * and the name "PerformanceConfig", matching that data class's @BssConfig.
 */
package com.garvato.core.config.model;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.DataParser;

public class PerformanceConfigDescriptor extends BaseConfig<PerformanceConfigData> {

    @Override
    protected PerformanceConfigData defaultValue() {
        return newPerformanceConfigData();
    }

    protected PerformanceConfigData newPerformanceConfigData() {
        return new PerformanceConfigData();
    }

    @Override
    public DataParser<PerformanceConfigData> dataParser() {
        return new PerformanceConfig$Parser();
    }

    @Override
    public String getBssCode() {
        return "mobyy-base";
    }

    @Override
    public String getName() {
        return "PerformanceConfig";
    }
}
