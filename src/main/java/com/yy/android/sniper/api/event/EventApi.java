package com.yy.android.sniper.api.event;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The named buses (plugin buses and other named EventBus instances), registered when they are
 * created.
 */
public final class EventApi {

    private static final ConcurrentHashMap<String, Object> PLUGIN_BUSES = new ConcurrentHashMap<>();

    private EventApi() {
    }

    /** The bus registered under this name, or null when none was created. */
    public static Object getPluginBus(String name) {
        return name == null ? null : PLUGIN_BUSES.get(name);
    }

    /** Registers a bus under a name, keeping the first one; returns the registered bus. */
    public static Object registerPluginBus(String name, Object bus) {
        Object old = PLUGIN_BUSES.putIfAbsent(name, bus);
        return old != null ? old : bus;
    }
}
