/*
 * Carries one plugin id string in a final field set once.
 */
package com.duowan.mobile.entlive.events;

/**
 * 插件事件
 */
public class PluginEvent {

    public final String pluginId;

    public PluginEvent(String pluginId) {
        this.pluginId = pluginId;
    }
}
