/*
 * Pairs a long uid with an int count; both are fixed when the object is built.
 */
package com.yy.mobile.plugin.main.events;

public final class UidCount {
    private final long mUid;
    private final int mCount;

    public UidCount(long uid, int count) {
        mUid = uid;
        mCount = count;
    }

    public long getUid() {
        return mUid;
    }

    public int getCount() {
        return mCount;
    }
}
