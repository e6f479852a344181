package com.duowan.mobile.entlive.events;

/**
 * Posted when the package props of a user change.
 */
public class UserPacketPropChangeEvent {
    public final long mUid;

    public UserPacketPropChangeEvent(long mUid) {
        this.mUid = mUid;
    }
}
