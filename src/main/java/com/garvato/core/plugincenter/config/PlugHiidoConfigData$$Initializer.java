/*
 * Registers PlugHiidoConfigLoader in the caller's map under the PlugHiidoConfigData class key, so
 * lookups by that type reach this loader.
 */
package com.garvato.core.plugincenter.config;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.PluginInitialization;

import java.util.Map;

public class PlugHiidoConfigData$$Initializer implements PluginInitialization {

    @Override
    public void loadInto(Map<Class<?>, BaseConfig<?>> collect) {
        collect.put(PlugHiidoConfigData.class, new PlugHiidoConfigLoader());
    }
}
