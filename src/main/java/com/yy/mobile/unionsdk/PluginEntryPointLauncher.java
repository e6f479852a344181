/*
 * Gathers six plugin entry point classes into an ordered set.
 */
package com.yy.mobile.unionsdk;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Collects the plugin entry point classes.
 *
 */
public final class PluginEntryPointLauncher {
  /**
   * A new LinkedHashSet is built on each call, so iteration follows insertion order, with
   * pluginunionmain first, and changes a caller makes to the returned set do not affect later
   * calls.
   */
  Set<Class> get() {
    Set<Class> pluginEntryClassSet = new LinkedHashSet<>();
    pluginEntryClassSet.add(com.yy.mobile.plugin.pluginunionmain.PluginEntryPoint.class);
    pluginEntryClassSet.add(com.yy.mobile.plugin.pluginunionlive.PluginEntryPoint.class);
    pluginEntryClassSet.add(com.yy.mobile.plugin.pluginunionpersonalcenter.PluginEntryPoint.class);
    pluginEntryClassSet.add(com.yy.mobile.plugin.telleren.PluginEntryPoint.class);
    pluginEntryClassSet.add(com.yy.mobile.PluginEntryPoint.class);
    pluginEntryClassSet.add(com.teldafen.mobile.heytap.PluginEntryPoint.class);
    return pluginEntryClassSet;
  }
}
