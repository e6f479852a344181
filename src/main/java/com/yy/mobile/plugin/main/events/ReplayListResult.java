/*
 * Result of a replay list query: an int result code, the uid it concerns and the AnchorReplayInfo
 * record list, each fixed at construction and read back through getters.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.mobilelive.AnchorReplayInfo;

/**
 * 查询回放目录结果
 */
public final class ReplayListResult {

    private final int mResult;
    private final long mUid;
    private final AnchorReplayInfo recordlist;

    public ReplayListResult(int result, long uid, AnchorReplayInfo recordlist) {
        mResult = result;
        mUid = uid;
        this.recordlist = recordlist;
    }
    /**
     * 返回结果
     */
    public int getResult() {
        return mResult;
    }

    /**
     * 用户ID
     */
    public long getUid() {
        return mUid;
    }

    /**
     * 回放目录信息
     */
    public AnchorReplayInfo getRecordlist() {
        return recordlist;
    }

}
