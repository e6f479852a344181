/*
 * Immutable record of a top sid, sub sid, user id and the disableAllText flag, set once in the
 * constructor and read through getters.
 */
package com.yy.mobile.plugin.main.events;

/**
 * 禁言全麦
 *
 */
public final class AllTextDisableEvent {

    private final long mTopSid;
    private final long mSubSid;
    private final long mUid;
    private final boolean disableAllText;

    public AllTextDisableEvent(long mTopSid, long mSubSid, long mUid, boolean disableAllText) {
        this.mTopSid = mTopSid;
        this.mSubSid = mSubSid;
        this.mUid = mUid;
        // No check is made on the ids, so zero or negative values pass through.
        this.disableAllText = disableAllText;
    }

    public long getTopSid() {
        return mTopSid;
    }

    public long getSubSid() {
        return mSubSid;
    }

    public long getUid() {
        return mUid;
    }

    public boolean getDisableAllText() {
        return disableAllText;
    }

}
