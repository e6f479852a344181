/*
 * Immutable pair of a long uid and an int count, set once by the constructor.
 */
package com.yy.mobile.plugin.main.model;

public final class UidCountResult {
    private final long mUid;
    private final int count;

    public UidCountResult(long uid, int count) {
        this.mUid = uid;
        this.count = count;
    }

    public long getUid() {
        return mUid;
    }

    public int getCount() {
        return count;
    }
}
