/*
 * Immutable value tying a long uid to an isLoss flag, both fixed at construction and read by
 * getters.
 */
package com.yy.mobile.plugin.main.events;

public final class LossEvent {
    private final long mUid;
    private final boolean isLoss;

    public LossEvent(long uid, boolean isLoss) {
        this.mUid = uid;
        this.isLoss = isLoss;
    }

    public long getUid() {
        return mUid;
    }

    public boolean getIsLoss() {
        return isLoss;
    }
}
