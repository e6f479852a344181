/*
 * Wraps two string maps, which its getters return as they were given.
 */
package com.duowan.mobile.entlive.events;

import java.util.Map;

public final class ArrayInfoEvent {

    private final Map<String, String> array;

    private final Map<String, String> extendInfo;

    /**
     * Both maps are kept by reference, so later changes made by the sender show through the
     * getters, and a null map is stored and returned unchanged.
     */
    public ArrayInfoEvent(Map<String, String> array, Map<String, String> extendInfo) {
        this.array = array;
        this.extendInfo = extendInfo;
    }

    public Map<String, String> getArray() {
        return array;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }
}
