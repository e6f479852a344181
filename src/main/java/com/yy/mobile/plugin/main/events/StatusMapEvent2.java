/*
 * Immutable wrapper around a map from Integer keys to Boolean values, stored by reference without
 * copying.
 */
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public final class StatusMapEvent2 {
    private final Map<Integer, Boolean> statusMap;

    public StatusMapEvent2(Map<Integer, Boolean> statusMap) {
        this.statusMap = statusMap;
    }

    public Map<Integer, Boolean> getStatusMap() {
        return statusMap;
    }
}
