/*
 * Supplies the config-center base class with a default MobileLiveConfigData and with
 * MobileLiveConfig$Parser. It also supplies the code and name that match that class's @BssConfig.
 * MobileLiveConfigData$$Initializer registers an instance of it under MobileLiveConfigData.class.
 */
package com.garvato.core.config.model;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.DataParser;

public class MobileLiveConfigDescriptor extends BaseConfig<MobileLiveConfigData> {

    @Override
    protected MobileLiveConfigData defaultValue() {
        return newMobileLiveConfigData();
    }

    protected MobileLiveConfigData newMobileLiveConfigData() {
        return new MobileLiveConfigData();
    }

    @Override
    public DataParser<MobileLiveConfigData> dataParser() {
        return new MobileLiveConfig$Parser();
    }

    @Override
    public String getBssCode() {
        return "mobyy-liveConfig";
    }

    @Override
    public String getName() {
        return "MobileLiveConfig";
    }
}
