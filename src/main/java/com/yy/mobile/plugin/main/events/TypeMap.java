/*
 * Immutable wrapper for a LinkedHashMap from Integer to String. The caller's map is kept by
 * reference, so its insertion order and any later edits show through getTypes.
 */
package com.yy.mobile.plugin.main.events;

import java.util.LinkedHashMap;

public final  class TypeMap {
    private final LinkedHashMap<Integer, String> types;
    public TypeMap(LinkedHashMap<Integer, String> typeMap) {
        types=typeMap;
    }

    public LinkedHashMap<Integer, String> getTypes() {
        return types;
    }
}
