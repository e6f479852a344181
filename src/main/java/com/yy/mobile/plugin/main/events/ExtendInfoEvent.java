/*
 * Immutable wrapper around a string map; the map itself is stored by reference and stays mutable.
 */
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public final class ExtendInfoEvent {
    private final Map<String, String> extendInfo;

    public ExtendInfoEvent(Map<String, String> info) {
        this.extendInfo = info;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }
}
