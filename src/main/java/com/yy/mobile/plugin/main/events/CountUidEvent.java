/*
 * Immutable triple of an int result, an int count and a long uid; the constructor argument order
 * matches the field order.
 */
package com.yy.mobile.plugin.main.events;

public final class CountUidEvent {
    private final int mResult;
    private final int mCount;
    private final long mUid;

    public CountUidEvent(int result, int count, long uid) {
        this.mResult = result;
        this.mCount = count;
        this.mUid = uid;
    }

    public int getResult() {
        return mResult;
    }

    public int getCount() {
        return mCount;
    }

    public long getUid() {
        return mUid;
    }
}
