/*
 * Holds three longs, a room id, a uid and a timestamp, in final fields read by getters.
 */
package com.yy.mobile.plugin.main.model;

public final class RoomTimeInfo {
    private final long roomId;
    private final long mUid;
    private final long timestamp;

    /**
     * All three parameters are long, so a wrong order still compiles.
     */
    public RoomTimeInfo(long roomId, long mUid, long timestamp) {
        this.roomId = roomId;
        this.mUid = mUid;
        this.timestamp = timestamp;
    }

    public long getRoomId() {
        return roomId;
    }

    public long getUid() {
        return mUid;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
