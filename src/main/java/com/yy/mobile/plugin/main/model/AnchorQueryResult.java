/*
 * Immutable holder for an int result code, two long ids (uid and anchor id), a string-to-string
 * params map and an int limit, all set once in the constructor and read back through getters.
 */
package com.yy.mobile.plugin.main.model;

import java.util.Map;

public final class AnchorQueryResult {
    private final int mResult;
    private final long mUid;
    private final long mAnchorId;
    /**
     * Kept as the map reference passed in, so later changes the caller makes to that map show
     * through getParams.
     */
    private final Map<String, String> params;
    private final int limit;

    public AnchorQueryResult(int mResult, long mUid, long mAnchorId, Map<String, String> params, int limit) {
        this.mResult = mResult;
        this.mUid = mUid;
        this.mAnchorId = mAnchorId;
        this.params = params;
        this.limit = limit;
    }

    public int getResult() {
        return mResult;
    }

    public long getUid() {
        return mUid;
    }

    public long getAnchorId() {
        return mAnchorId;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public int getLimit() {
        return limit;
    }
}
