/*
 * Holds an int result code and two long channel ids, a top cid and a sub cid, all final;
 * ChannelIdResult has the identical layout.
 */
package com.yy.mobile.plugin.main.model;

public final class ChannelIdPair {
    private final int mResult;
    private final long mTopCid;
    private final long mSubCid;

    public ChannelIdPair(int result, long topCid, long subCid) {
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
