/*
 * Immutable carrier of one long plugin id, returned by getPluginid.
 */
package com.yy.mobile.plugin.main.events;

public final  class PluginStartEvent {
    private final long pluginId;
    public PluginStartEvent(long pid){
        pluginId=pid;
    }

    public long getPluginid() {
        return pluginId;
    }
}
