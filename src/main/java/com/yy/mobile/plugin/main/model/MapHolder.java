/*
 * Wraps a single string-to-string map, stored and returned by reference.
 */
package com.yy.mobile.plugin.main.model;

import java.util.Map;

public final class MapHolder {
    private final Map<String, String> mMap;

    public MapHolder(Map<String, String> map) {
        this.mMap = map;
    }

    public Map<String, String> getMap() {
        return mMap;
    }
}
