/*
 * Holder with final fields for a hint string and an extension map.
 */
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public final class LiveOverHintInfo {
    private final String liveOverHint;
    private final Map<String, String> extendMap;

    public LiveOverHintInfo(String hint, Map<String, String> map) {
        this.liveOverHint = hint;
        // The map is kept by reference, so changes the caller makes afterwards are visible through
        // getExtendMap.
        this.extendMap = map;
    }

    public String getLiveOverHint() {
        return liveOverHint;
    }

    public Map<String, String> getExtendMap() {
        return extendMap;
    }
}
