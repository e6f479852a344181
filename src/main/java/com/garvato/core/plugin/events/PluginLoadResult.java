/*
 * Action result reporting whether a plugin load succeeded, paired with the plugin id. Both values
 * are set once in the constructor, and the class offers only getters afterwards.
 */
package com.garvato.core.plugin.events;

import com.yy.mobile.model.ActionResult;

public final class PluginLoadResult implements ActionResult<Boolean> {
    private boolean loadSuccess;
    private String pluginId;

    public PluginLoadResult(boolean loadSuccess, String pluginId) {
        this.loadSuccess = loadSuccess;
        this.pluginId = pluginId;
    }

    public boolean isLoadSuccess() {
        return loadSuccess;
    }

    public String getPluginId() {
        return pluginId;
    }
}
