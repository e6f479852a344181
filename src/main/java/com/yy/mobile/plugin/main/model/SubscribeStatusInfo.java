/*
 * Pairs an anchor uid with a success flag, both fixed at construction and read by getters.
 */
package com.yy.mobile.plugin.main.model;

public final class SubscribeStatusInfo {
    private final long mAnchorUid;
    private final boolean success;

    public SubscribeStatusInfo(long mAnchorUid, boolean success) {
        this.mAnchorUid = mAnchorUid;
        this.success = success;
    }

    public long getAnchorUid() { return mAnchorUid; }
    public boolean getSuccess() { return success; }
}
