/*
 * Holds a map of LayoutInfo keyed by Integer. The getter returns the same map instance that was
 * passed in.
 */
package com.yy.mobile.liveapi.layout.event;

import java.util.HashMap;

public final class LayoutMapHolder {
    private final HashMap<Integer, LayoutInfo> layoutMap;

    public LayoutMapHolder(HashMap<Integer, LayoutInfo> hashMap) {
        this.layoutMap = hashMap;
    }

    public HashMap<Integer, LayoutInfo> getLayoutMap() {
        return this.layoutMap;
    }
}
