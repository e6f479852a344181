/*
 * Immutable reply holder: a long result code, a string map and a list of string maps, all kept by
 * reference from the constructor. It shares its shape with the other turntable reply events, so
 * only its type identifies which reply it is.
 */
package com.yy.mobile.plugin.main.events;

import java.util.List;
import java.util.Map;

/**
 * Turntable reply posted by IChannelTurntableCoreImpl: the props (tools) reply.
 */
public final class TurnTableToolsEvent {
    private final long result;

    private final Map<String, String> extendInfo;

    private final List<Map<String, String>> otherList;

    public TurnTableToolsEvent(long result, Map<String, String> extendInfo, List<Map<String, String>> otherList) {
        this.result = result;
        this.extendInfo = extendInfo;
        // Kept without copying; each element is one row as a string-to-string map.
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
