/*
 * Pairs a plugin id string with an IPluginRenderApi State value; both are private and final and
 * read back through getPluginId and getState.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.liveapi.plugins.IPluginRenderApi.State;

public final class PluginRenderStateEvent {
    private final String pluginId;

    private final State state;

    public PluginRenderStateEvent(String pluginId, State state) {
        this.pluginId = pluginId;
        this.state = state;
    }

    public String getPluginId() {
        return pluginId;
    }

    public State getState() {
        return state;
    }
}
