/*
 * Carries a plugin id and success flag in public fields, stored by the constructor without checks.
 */
package com.yy.mobile.plugin.manager.status;

public class PluginResult {
    // 插件id
    public String pluginId;
    // 是否成功
    public boolean isSuccess;

    public PluginResult(String pluginId, boolean isSuccess) {
        this.pluginId = pluginId;
        this.isSuccess = isSuccess;
    }
}
