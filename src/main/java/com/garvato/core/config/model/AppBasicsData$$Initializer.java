/*
 * Registers AppBasicsConfigDescriptor under the AppBasicsData class key in the supplied map,
 * replacing any earlier entry for that class.
 */
package com.garvato.core.config.model;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.PluginInitialization;

import java.util.Map;

public class AppBasicsData$$Initializer implements PluginInitialization {

  @Override
  public void loadInto(Map<Class<?>, BaseConfig<?>> map) {
    map.put(com.garvato.core.config.model.AppBasicsData.class, new com.garvato.core.config.model.AppBasicsConfigDescriptor());
  }
}
