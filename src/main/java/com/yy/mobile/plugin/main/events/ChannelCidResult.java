/*
 * Immutable record of an int result plus a top channel id and a sub channel id.
 */
package com.yy.mobile.plugin.main.events;

public final class ChannelCidResult {
    private final int mResult;
    private final long mTopCid;
    private final long mSubCid;

    /**
     * Same shape as ChannelIdResult. The arguments are result, topCid and subCid in that order,
     * and the two long ids can be swapped without a compile error.
     */
    public ChannelCidResult(int result, long topCid, long subCid) {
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
