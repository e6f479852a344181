/*
 * Holds a map from Integer keys to Boolean values, stored as given; a lookup on an absent key
 * yields null rather than false.
 */
package com.yy.mobile.plugin.main.model;

import java.util.Map;

/**
 * Map holder
 */
public final class IntBoolMap {
    private final Map<Integer, Boolean> permissionMap;

    public IntBoolMap(Map<Integer, Boolean> permissionMap) {
        this.permissionMap = permissionMap;
    }

    public Map<Integer, Boolean> getPermissionMap() {
        return permissionMap;
    }
}
