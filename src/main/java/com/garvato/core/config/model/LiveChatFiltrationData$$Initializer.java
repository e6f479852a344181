/*
 * Registers LiveChatFiltrationConfigDescriptor under the LiveChatFiltrationData class key in the
 * supplied map, replacing any earlier entry for that class.
 */
package com.garvato.core.config.model;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.PluginInitialization;

import java.util.Map;

public class LiveChatFiltrationData$$Initializer implements PluginInitialization {

  @Override
  public void loadInto(Map<Class<?>, BaseConfig<?>> map) {
    map.put(com.garvato.core.config.model.LiveChatFiltrationData.class, new com.garvato.core.config.model.LiveChatFiltrationConfigDescriptor());
  }
}
