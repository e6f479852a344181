/*
 * Carries a plugin id and whether its install succeeded; both fields are public and mutable.
 */
package com.yy.mobile.plugin;

public class PluginInstallResult {
    public String pluginId;
    public boolean isSuccess;

    public PluginInstallResult(String pluginId, boolean isSuccess) {
        this.pluginId = pluginId;
        this.isSuccess = isSuccess;
    }
}
