/*
 * Immutable triple of an int result code, a long uid and an int status, set in the constructor and
 * read back through getters.
 */
package com.yy.mobile.plugin.main.model;

public final class UserStatusEvent {
    private final int mResult;
    private final long mUid;
    private final int mStatus;

    public UserStatusEvent(int mResult, long mUid, int mStatus) {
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
