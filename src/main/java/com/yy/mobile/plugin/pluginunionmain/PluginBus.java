/*
 * Holds one plugin-wide EventBus, built once when the enum constant is initialised and named from
 * the plugin name.
 */
package com.yy.mobile.plugin.pluginunionmain;

import com.yy.mobile.EventBus;

/**
 * 插件的BUS
 */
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
