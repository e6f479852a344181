/*
 * Immutable grouping of an int result code, a long uid and an int status, each assigned once and
 * returned as is.
 */
package com.yy.mobile.plugin.main.model;

public final class UserStatusResult {
    private final int mResult;
    private final long mUid;
    private final int mStatus;

    public UserStatusResult(int mResult, long mUid, int mStatus) {
        this.mResult = mResult;
        this.mUid = mUid;
        this.mStatus = mStatus;
    }

    public int getResult() {
        return mResult;
    }

    public long getUid() {
        return mUid;
    }

    public int getStatus() {
        return mStatus;
    }
}
