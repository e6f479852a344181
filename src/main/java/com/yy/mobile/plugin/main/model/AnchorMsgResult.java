/*
 * Holds the outcome of a call as a success flag and a message, plus a long anchor id and a long
 * extraTime value, all fixed at construction.
 */
package com.yy.mobile.plugin.main.model;

public final class AnchorMsgResult {
    private final boolean success;
    private final String mMsg;
    private final long mAnchorId;
    private final long extraTime;

    public AnchorMsgResult(boolean success, String msg, long anchorId, long extraTime) {
        this.success = success;
        this.mMsg = msg;
        this.mAnchorId = anchorId;
        this.extraTime = extraTime;
    }

    /**
     * Returns the success flag under the name getResult.
     */
    public boolean getResult() {
        return success;
    }

    public String getMsg() {
        return mMsg;
    }

    public long getAnchorId() {
        return mAnchorId;
    }

    public long getExtraTime() {
        return extraTime;
    }
}
