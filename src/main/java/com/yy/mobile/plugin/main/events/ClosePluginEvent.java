/*
 * Immutable holder of one long plugin id, read back through getPluginid.
 */
package com.yy.mobile.plugin.main.events;

public final  class ClosePluginEvent {
    private final long pluginId;

    public ClosePluginEvent(long id){
        pluginId=id;
    }

    public long getPluginid() {
        return pluginId;
    }
}
