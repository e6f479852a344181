/*
 * Registers a new WebBusYypConfigDescriptor under the key WebBusYypConfigData.class, and Map.put
 * replaces any descriptor already held for that key.
 */
package com.garvato.core.config.model;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.PluginInitialization;

import java.util.Map;

public class WebBusYypConfigData$$Initializer implements PluginInitialization {
    @Override
    public void loadInto(Map<Class<?>, BaseConfig<?>> descriptors) {
        descriptors.put(WebBusYypConfigData.class, new WebBusYypConfigDescriptor());
    }
}
