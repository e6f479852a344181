/*
 * Bundles a result code, an anchor uid and a count into an immutable value; the constructor stores
 * each argument unchanged and the getters return them without any validation or range check.
 */
package com.yy.mobile.plugin.main.model;

public final class AnchorCountResult {
    private final int mResult;
    private final long mAnchorUid;
    private final int mCount;

    public AnchorCountResult(int result, long anchorUid, int count) {
        mResult = result;
        mAnchorUid = anchorUid;
        mCount = count;
    }

    public int getResult() {
        return mResult;
    }

    public long getAnchorUid() {
        return mAnchorUid;
    }

    public int getCount() {
        return mCount;
    }
}
