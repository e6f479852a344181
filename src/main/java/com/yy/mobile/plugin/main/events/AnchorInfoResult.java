/*
 * Immutable result record bundling an int error code, two long ids, a string map and an int limit,
 * all set once by the constructor.
 */
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public final class AnchorInfoResult {

    /** 错误码 */
    private final int mResult;

    private final long mUid;
    private final long mAnchorId;
    private final Map<String, String> mInfo;
    /**
     * Filled from the constructor parameter named login, so getLimit returns whatever was passed
     * as login.
     */
    private final int limit;


    public AnchorInfoResult(int result, long uid, long anchorId, Map<String, String> info, int login) {
        mResult = result;
        mUid = uid;
        mAnchorId = anchorId;
        mInfo = info;
        this.limit = login;
    }

    /** 错误码 */
    public int getResult() {
        return mResult;
    }

    /** yy uid  */
    public long getUid() {
        return mUid;
    }

    public long getAnchorId() {
        return mAnchorId;
    }

    public Map<String, String> getMInfo() {
        return mInfo;
    }

    public int getLimit() {
        return limit;
    }

}
