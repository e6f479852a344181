/*
 * Immutable record of a top sid, sub sid, user id and disableText flag, all fixed at construction
 * and read through getters.
 */
package com.yy.mobile.plugin.main.events;

/**
 * 禁言自己
 *
 */
public final class TextDisableEvent {

    private final long mTopSid;
    private final long mSubSid;
    private final long mUid;
    private final boolean disableText;

    /**
     * The three longs share a type, so callers must keep the order topSid, subSid, uid.
     */
    public TextDisableEvent(long mTopSid, long mSubSid, long mUid, boolean disableText) {
        this.mTopSid = mTopSid;
        this.mSubSid = mSubSid;
        this.mUid = mUid;
        this.disableText = disableText;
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

    public boolean getDisableText() {
        return disableText;
    }
}
