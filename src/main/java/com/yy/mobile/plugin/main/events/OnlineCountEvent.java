/*
 * Immutable event with a total online count and a TreeMap of counts keyed by Long, set together in
 * the constructor.
 */
package com.yy.mobile.plugin.main.events;

import java.util.TreeMap;

/**
 * 在线人数
 *
 */
public final class OnlineCountEvent {

    private final int onlineCount;
    /**
     * A TreeMap keeps its keys in ascending order when iterated.
     */
    private final TreeMap<Long, Integer> subOnlineCountMap;

    public OnlineCountEvent(int onlineCount,TreeMap<Long, Integer> subOnlineCountMap) {
        this.onlineCount = onlineCount;
        this.subOnlineCountMap = subOnlineCountMap;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public TreeMap<Long, Integer> getSubOnlineCountMap() {
        return subOnlineCountMap;
    }
}
