/*
 * Enum singleton that creates one EventBus named plugin_telleren when the enum initializes, and
 * hands back that same bus from get.
 */
package com.yy.mobile.plugin.telleren;

import com.yy.mobile.EventBus;

public enum PluginBus {

    INSTANCE;

    public static final String PLUGIN_BUS_NAME = "plugin_telleren";

    private final EventBus mActualPluginBus = EventBus.create(0, PLUGIN_BUS_NAME);

    public EventBus get() {
        return mActualPluginBus;
    }
}
