package com.yy.mobile.ui.playstation;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.PluginInitialization;

import java.util.Map;

/**
 * The config of RankListRNData that Publess.of looks up by this name: RankListRNConfigLoader.
 */
public class RankListRNData$$Initializer implements PluginInitialization {
    @Override
    public void loadInto(Map<Class<?>, BaseConfig<?>> map) {
        map.put(RankListRNData.class, new RankListRNConfigLoader());
    }
}
