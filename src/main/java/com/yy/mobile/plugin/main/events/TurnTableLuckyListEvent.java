/*
 * Immutable reply holder: a long result, a string map and a list of string maps, set once by the
 * constructor and returned as stored. The shape is shared with the other turntable reply events,
 * so receivers pick this reply by its type alone.
 */
package com.yy.mobile.plugin.main.events;

import java.util.List;
import java.util.Map;

/**
 * Turntable reply posted by IChannelTurntableCoreImpl: the lucky list of a treasure (mem_count, gift_id, gift_type).
 */
public final class TurnTableLuckyListEvent {
    private final long result;

    private final Map<String, String> extendInfo;

    private final List<Map<String, String>> otherList;

    public TurnTableLuckyListEvent(long result, Map<String, String> extendInfo, List<Map<String, String>> otherList) {
        this.result = result;
        this.extendInfo = extendInfo;
        // Stored without copying; each element is one row as a map of strings to strings.
        this.otherList = otherList;
    }

    public long getResult() {
        return result;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    public List<Map<String, String>> getOtherList() {
        return otherList;
    }
}
