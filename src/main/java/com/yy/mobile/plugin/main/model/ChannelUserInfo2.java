/*
 * Immutable pairing of a uid with a top cid and sub cid plus an enabled flag; the constructor
 * copies the four primitives, so the values never change after construction.
 */
package com.yy.mobile.plugin.main.model;

public final class ChannelUserInfo2 {
    private final long mUid;
    private final long mTopCid;
    private final long mSubCid;
    private final boolean enabled;

    public ChannelUserInfo2(long uid, long topCid, long subCid, boolean enabled) {
        mUid = uid;
        mTopCid = topCid;
        mSubCid = subCid;
        this.enabled = enabled;
    }

    public long getUid() {
        return mUid;
    }

    public long getTopCid() {
        return mTopCid;
    }

    public long getSubCid() {
        return mSubCid;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
