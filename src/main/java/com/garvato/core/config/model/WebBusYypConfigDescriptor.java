/*
 * Supplies the config-center base class with a new WebBusYypConfigData as the default and with
 * WebBusYypConfig$Parser, which decodes its one key. It also supplies the code "mobyy-base" and
 * the name "WebBusYypConfig", matching the data class's @BssConfig.
 */
package com.garvato.core.config.model;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.DataParser;

public class WebBusYypConfigDescriptor extends BaseConfig<WebBusYypConfigData> {

    @Override
    protected WebBusYypConfigData defaultValue() {
        return newWebBusYypConfigData();
    }

    protected WebBusYypConfigData newWebBusYypConfigData() {
        return new WebBusYypConfigData();
    }

    @Override
    public DataParser<WebBusYypConfigData> dataParser() {
        return new WebBusYypConfig$Parser();
    }

    @Override
    public String getBssCode() {
        return "mobyy-base";
    }

    @Override
    public String getName() {
        return "WebBusYypConfig";
    }
}
