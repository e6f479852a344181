/*
 * An int result code with a long top cid and a long sub cid, each assigned once in the constructor
 * and returned unchanged by its getter.
 */
package com.yy.mobile.plugin.main.model;

public final class ChannelIdResult {
    private final int mResult;
    private final long mTopCid;
    private final long mSubCid;

    public ChannelIdResult(int result, long topCid, long subCid) {
        this.mResult = result;
        this.mTopCid = topCid;
        this.mSubCid = subCid;
    }

    public int getResult() {
        return mResult;
    }

    public long getTopCid() {
        return mTopCid;
    }

    public long getSubCid() {
        return mSubCid;
    }
}
