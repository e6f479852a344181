/*
 * Holds a map from integer keys to ChatLayoutInfo; the getter returns the same map reference the
 * constructor received.
 */
package com.yy.mobile.liveapi.events;

import java.util.HashMap;

public final class EventHolder {

    private final HashMap<Integer, ChatLayoutInfo> eventMap;

    public EventHolder(HashMap<Integer, ChatLayoutInfo> eventMap) {
        this.eventMap = eventMap;
    }

    public HashMap<Integer, ChatLayoutInfo> getEventHashMap() {
        return eventMap;
    }

}
