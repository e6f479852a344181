/*
 * Holds one string-to-string map by reference; the map stays mutable through getMap.
 */
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public final class StringMapEvent {
    private final Map<String, String> mMap;

    public StringMapEvent(Map<String, String> map) {
        this.mMap = map;
    }

    public Map<String, String> getMap() {
        return mMap;
    }
}
