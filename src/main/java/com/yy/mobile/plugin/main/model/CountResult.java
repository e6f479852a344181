/*
 * Groups a result int, a count and a uid into one final value; the constructor stores the
 * primitives and the getters return them unchanged.
 */
package com.yy.mobile.plugin.main.model;

public final class CountResult {
    private final int mResult;
    private final int mCount;
    private final long mUid;

    public CountResult(int result, int count, long uid) {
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
