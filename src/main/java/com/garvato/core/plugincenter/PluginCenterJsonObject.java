package com.garvato.core.plugincenter;

/**
 * The plugin list reply: its pluginInfo holds the channel's plugins.
 */
public class PluginCenterJsonObject {

    public PluginInfo pluginInfo;
}
