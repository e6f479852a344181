/*
 * Wraps one room id as a final long set at construction.
 */
package com.duowan.mobile.entlive.events;

public final class RoomIdEvent {
    public final long roomId;

    public RoomIdEvent(long roomId) {
        this.roomId = roomId;
    }
}
