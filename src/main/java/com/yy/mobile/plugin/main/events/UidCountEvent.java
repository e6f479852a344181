/*
 * Has the same long uid and int count fields as UidCount, under a distinct class; both are fixed
 * at construction.
 */
package com.yy.mobile.plugin.main.events;

public final class UidCountEvent {
    private final long mUid;
    private final int mCount;

    public UidCountEvent(long uid, int count) {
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
