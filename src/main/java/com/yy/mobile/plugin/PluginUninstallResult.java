/*
 * Carries a plugin id and whether its uninstall succeeded; both fields are public and mutable.
 */
package com.yy.mobile.plugin;

public class PluginUninstallResult {
    public String pluginId;
    public boolean isSuccess;

    public PluginUninstallResult(String pluginId, boolean isSuccess) {
        this.pluginId = pluginId;
        this.isSuccess = isSuccess;
    }
}
