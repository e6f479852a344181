/*
 * Registers a new UnicomConfigDescriptor under the key UnicomConfigData.class, and Map.put
 * replaces any existing entry for it.
 */
package com.garvato.core.config.model;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.PluginInitialization;

import java.util.Map;

public class UnicomConfigData$$Initializer implements PluginInitialization {
    @Override
    public void loadInto(Map<Class<?>, BaseConfig<?>> descriptors) {
        descriptors.put(UnicomConfigData.class, new UnicomConfigDescriptor());
    }
}
