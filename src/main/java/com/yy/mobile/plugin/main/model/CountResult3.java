/*
 * Immutable triple of an int result code, a long uid and an int count, assigned once in the
 * constructor and returned as they are by the getters.
 */
package com.yy.mobile.plugin.main.model;

public final class CountResult3 {
    private final int mResult;
    private final long mUid;
    private final int mCount;

    public CountResult3(int mResult, long mUid, int mCount) {
        this.mResult = mResult;
        this.mUid = mUid;
        this.mCount = mCount;
    }

    public int getResult() {
        return mResult;
    }

    public long getUid() {
        return mUid;
    }

    public int getCount() {
        return mCount;
    }
}
