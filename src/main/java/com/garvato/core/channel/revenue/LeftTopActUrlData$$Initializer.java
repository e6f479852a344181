/*
 * Config-center plugin hook that maps the data class to the config object that reads its values.
 */
package com.garvato.core.channel.revenue;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.PluginInitialization;

import java.util.Map;

public class LeftTopActUrlData$$Initializer implements PluginInitialization {

    /**
     * Registers LeftTopActConfig under LeftTopActUrlData.class, for Publess.of.
     */
    @Override
    public void loadInto(Map<Class<?>, BaseConfig<?>> map) {
        // Builds a new LeftTopActConfig on each call, and a later put for the same class replaces
        // it.
        map.put(LeftTopActUrlData.class, new LeftTopActConfig());
    }
}
