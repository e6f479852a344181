/*
 * Holds a long uid and a long count; same fields as UidCountPair but a distinct class.
 */
package com.yy.mobile.plugin.main.events;

public final class UidCountValue {
    private final long mUid;
    private final long mCount;

    public UidCountValue(long uid, long count) {
        mUid = uid;
        mCount = count;
    }

    public long getUid() {
        return mUid;
    }

    public long getCount() {
        return mCount;
    }
}
