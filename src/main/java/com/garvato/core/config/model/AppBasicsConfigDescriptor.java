/*
 * Describes the AppBasicsData config to the config-center base class by returning a fresh
 * AppBasicsData as the default, AppBasicsConfig$Parser to build instances from key-value input,
 * the code "mobyy-base" and the name "AppBasicsConfig".
 */
package com.garvato.core.config.model;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.DataParser;

public class AppBasicsConfigDescriptor extends BaseConfig<AppBasicsData> {

    @Override
    protected AppBasicsData defaultValue() {
        return newAppBasicsData();
    }

    protected AppBasicsData newAppBasicsData() {
        return new AppBasicsData();
    }

    @Override
    public DataParser<AppBasicsData> dataParser() {
        return new AppBasicsConfig$Parser();
    }

    @Override
    public String getBssCode() {
        return "mobyy-base";
    }

    @Override
    public String getName() {
        return "AppBasicsConfig";
    }
}
