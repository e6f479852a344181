/*
 * Pairs a plugin id with a success flag; both public fields remain writable after construction.
 */
package com.yy.mobile.plugin.manager.status;

public class PluginOutcome {
    // 插件id
    public String pluginId;
    // 是否成功
    public boolean isSuccess;

    public PluginOutcome(String pluginId, boolean isSuccess) {
        this.pluginId = pluginId;
        this.isSuccess = isSuccess;
    }
}
