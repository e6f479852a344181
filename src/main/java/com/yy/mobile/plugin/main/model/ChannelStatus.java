/*
 * Immutable record of a status code and message for a uid in a channel, identified by a top cid
 * and a sub cid; values are stored exactly as passed.
 */
package com.yy.mobile.plugin.main.model;

public final class ChannelStatus {
    private final int mStatusCode;
    private final String message;
    private final long mUid;
    private final long mTopCid;
    private final long mSubCid;

    /**
     * No check ties the uid or cids to the status code; a zero or negative value is kept as is.
     */
    public ChannelStatus(int statusCode, String message, long uid, long topCid, long subCid) {
        mStatusCode = statusCode;
        this.message = message;
        mUid = uid;
        mTopCid = topCid;
        mSubCid = subCid;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public String getMessage() {
        return message;
    }

    public long getUid() {
        return mUid;
    }

    public long getTopCid() {
        return mTopCid;
    }

    public long getSubCid() {
        return mSubCid;
    }
}
