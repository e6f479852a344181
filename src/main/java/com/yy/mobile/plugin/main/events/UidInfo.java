package com.yy.mobile.plugin.main.events;

/**
 * Immutable wrapper around a single long user id.
 */
public final class UidInfo {
    private final long mUid;

    public UidInfo(long uid) {
        this.mUid = uid;
    }

    public long getUid() {
        return mUid;
    }
}
