/*
 * loadInto fills the registry map it is given, keying RollModeSwitchData.class to a new
 * RollModeSwitchConfigProvider so a lookup by data class finds its provider.
 */
package com.yy.mobile.liveapi.rollgame;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.PluginInitialization;

import java.util.Map;

public class RollModeSwitchData$$Initializer implements PluginInitialization {

    public RollModeSwitchData$$Initializer() {
    }

    @Override
    public void loadInto(Map<Class<?>, BaseConfig<?>> map) {
        map.put(RollModeSwitchData.class, new RollModeSwitchConfigProvider());
    }
}
