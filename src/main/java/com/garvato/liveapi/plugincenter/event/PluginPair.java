/*
 * Pairs the currently active plugin with the one waiting to start, keeping both references as
 * given. Each getter returns null when its side is null. Otherwise it returns a fresh
 * SinglePluginInfo copy made without listeners, so edits to the returned object's fields do not
 * reach the stored record.
 */
package com.garvato.liveapi.plugincenter.event;

import com.garvato.liveapi.plugincenter.SinglePluginInfo;

/**
 * 当前激活插件与待启动插件，取值时返回副本
 */

public class PluginPair {
    private final SinglePluginInfo activatePlugin;
    private final SinglePluginInfo pendingStartPlugin;

    public PluginPair(SinglePluginInfo activatePlugin, SinglePluginInfo pendingStartPlugin) {
        this.activatePlugin = activatePlugin;
        this.pendingStartPlugin = pendingStartPlugin;
    }

    /**
     * Every call builds a new copy, so two calls return distinct objects.
     */
    public SinglePluginInfo getActivatedPlugin() {
        return null == activatePlugin ? null : new SinglePluginInfo(activatePlugin);
    }

    public SinglePluginInfo getPendingStartPlugin() {
        return null == pendingStartPlugin ? null : new SinglePluginInfo(pendingStartPlugin);
    }
}
