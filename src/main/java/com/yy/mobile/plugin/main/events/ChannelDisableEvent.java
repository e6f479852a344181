/*
 * Immutable record of a top sid, sub sid, user id, disable flag, int type and admin id, set once
 * in the constructor and read through matching getters.
 */
package com.yy.mobile.plugin.main.events;

/**
 * 禁封
 *
 */
public final class ChannelDisableEvent {

    private final long mTopSid;
    private final long mSubSid;
    private final long mUid;
    private final boolean disable;
    /**
     * The int type is stored as given, and no set of allowed values is checked here; the admin id
     * is a long stored the same way.
     */
    private final int mType;
    private final long mAdmin;


    public ChannelDisableEvent(long mTopSid, long mSubSid, long mUid, boolean disable, int mType, long mAdmin) {
        this.mTopSid = mTopSid;
        this.mSubSid = mSubSid;
        this.mUid = mUid;
        this.disable = disable;
        this.mType = mType;
        this.mAdmin = mAdmin;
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

    public boolean getDisable() {
        return disable;
    }

    public int getType() {
        return mType;
    }

    public long getAdmin() {
        return mAdmin;
    }
}
