/*
 * Pairs an anchor uid with a success flag. Both are final and returned unchanged.
 */
package com.yy.mobile.plugin.main.events;

public final class SubscribeState {
    private final long mAnchorUid;
    private final boolean mSuccess;

    public SubscribeState(long anchorUid, boolean success) {
        this.mAnchorUid = anchorUid;
        this.mSuccess = success;
    }

    public long getAnchorUid() {
        return this.mAnchorUid;
    }

    public boolean getSuccess() {
        return this.mSuccess;
    }
}
