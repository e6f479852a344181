/*
 * Carries an anchor uid, a success flag and an error message, and renders all three as text in
 * toString.
 */
package com.yy.mobile.plugin.main.model;

public final class SubscribeResultEvent {
    private final long mAnchorUid;
    private final boolean success;
    private final String errorMsg;

    public SubscribeResultEvent(long mAnchorUid, boolean success, String errorMsg) {
        this.mAnchorUid = mAnchorUid;
        this.success = success;
        this.errorMsg = errorMsg;
    }

    public long getAnchorUid() { return mAnchorUid; }
    public boolean getSuccess() { return success; }
    public String getErrorMsg() { return errorMsg; }

    @Override
    public String toString() {
        // Prints fields as mmSuccess, mAnchorUid and mErrorMsg in that order; a null errorMsg
        // appears as the text null.
        return "ISubscribeClient_onSubscribeResult_EventArgs(mmSuccess=" + success + ", mAnchorUid=" + mAnchorUid + ", mErrorMsg=" + errorMsg + ")";
    }
}
