/*
 * Immutable outcome of a subscribe call for one anchor uid, holding a success flag and an error
 * message.
 */
package com.yy.mobile.plugin.main.events;

public final class SubscribeResult {
    private final long mAnchorUid;
    private final boolean mSuccess;
    private final String mErrorMsg;

    public SubscribeResult(long anchorUid, boolean success, String errorMsg) {
        this.mAnchorUid = anchorUid;
        this.mSuccess = success;
        this.mErrorMsg = errorMsg;
    }

    public long getAnchorUid() {
        return this.mAnchorUid;
    }

    public boolean getSuccess() {
        return this.mSuccess;
    }

    public String getErrorMsg() {
        return this.mErrorMsg;
    }

    @Override
    public String toString() {
        // Builds its text by string concatenation in the order success, anchor uid, error message.
        // A null message prints as the text "null".
        return "ISubscribeClient_onSubscribeResult_EventArgs(mmSuccess=" + this.mSuccess + ", mAnchorUid=" + this.mAnchorUid + ", mErrorMsg=" + this.mErrorMsg + ")";
    }
}
