/*
 * Holds the outcome of a uid query: an int result code, the queried uid and its int state.
 */
package com.yy.mobile.plugin.main.events;

/**
 * 查询指定uid信息结果
 */
public final class UidStateResult {
    private final int mResult;

    private final long mUid;

    private final int mState;

    /**
     * Result and state are both int, so keep the order result, uid, state.
     */
    public UidStateResult(int result, long uid, int state) {
        this.mResult = result;
        this.mUid = uid;
        this.mState = state;
    }

    public int getResult() {
        return mResult;
    }

    /**
     * 查询uid
     */
    public long getUid() {
        return mUid;
    }

    /**
     * uid 状态信息
     */
    public int getState() {
        return mState;
    }

}
