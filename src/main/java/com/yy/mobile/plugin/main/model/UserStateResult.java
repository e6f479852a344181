/*
 * Immutable triple of an int result code, a long uid and an int state, fixed at construction and
 * returned unchanged.
 */
package com.yy.mobile.plugin.main.model;

public final class UserStateResult {
    private final int mResult;
    private final long mUid;
    private final int mState;

    public UserStateResult(int mResult, long mUid, int mState) {
        this.mResult = mResult;
        this.mUid = mUid;
        this.mState = mState;
    }

    public int getResult() {
        return mResult;
    }

    public long getUid() {
        return mUid;
    }

    public int getState() {
        return mState;
    }
}
