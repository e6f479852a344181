/*
 * Immutable pairing of a long room id with a string map of extra details. The map is kept by
 * reference and may be null.
 */
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public final class RoomInfo {
    private final long mRoomId;
    private final Map<String, String> mExtendInfo;

    public RoomInfo(long roomId, Map<String, String> extendInfo) {
        this.mRoomId = roomId;
        this.mExtendInfo = extendInfo;
    }

    public long getRoomId() {
        return this.mRoomId;
    }

    public Map<String, String> getExtendInfo() {
        return this.mExtendInfo;
    }
}
