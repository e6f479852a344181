package com.yy.mobile.plugin.manager.result;

/**
 * Outcome of activating one plugin, keyed by plugin id, with a success flag.
 */
public class PluginActiveResult {

    public String pluginId;
    public boolean isSuccess;

    public PluginActiveResult(String pluginId, boolean isSuccess) {
        this.pluginId = pluginId;
        this.isSuccess = isSuccess;
    }
}
