/*
 * Holds one EventBus for this plugin, created once in the enum constructor and named plugin_ plus
 * PLUGIN_NAME.
 */
package com.yy.mobile.plugin.pluginunionlive;

import com.yy.mobile.EventBus;

public enum PluginBus {

    INSTANCE;

    public static final String PLUGIN_BUS_NAME = "plugin_" + BuildConfig.PLUGIN_NAME;

    private final EventBus mActualPluginBus;
    PluginBus() {
        mActualPluginBus = EventBus.create(0, PLUGIN_BUS_NAME);
    }

    public EventBus get() {
        return mActualPluginBus;
    }
}
