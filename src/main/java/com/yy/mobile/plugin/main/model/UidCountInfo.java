/*
 * Pairs a uid with a long count; both are long, so argument order matters.
 */
package com.yy.mobile.plugin.main.model;

public final class UidCountInfo {
    private final long mUid;
    private final long mCount;

    public UidCountInfo(long mUid, long mCount) {
        this.mUid = mUid;
        this.mCount = mCount;
    }

    public long getUid() { return mUid; }
    public long getCount() { return mCount; }
}
