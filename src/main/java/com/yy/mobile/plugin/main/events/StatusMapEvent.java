/*
 * Wraps a map from Integer keys to Boolean values, stored by reference and returned unchanged by
 * getStatusMap.
 */
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public final class StatusMapEvent {
    private final Map<Integer, Boolean> statusMap;

    public StatusMapEvent(Map<Integer, Boolean> statusMap){
        this.statusMap = statusMap;
    }

    public Map<Integer, Boolean> getStatusMap() {
        return statusMap;
    }
}
