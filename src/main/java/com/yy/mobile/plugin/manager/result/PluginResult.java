/*
 * Pairs a plugin id with a success flag; both fields are public and mutable.
 */
package com.yy.mobile.plugin.manager.result;

public class PluginResult {

    public String pluginId;
    public boolean isSuccess;

    public PluginResult(String pluginId, boolean isSuccess) {
        this.pluginId = pluginId;
        this.isSuccess = isSuccess;
    }
}
