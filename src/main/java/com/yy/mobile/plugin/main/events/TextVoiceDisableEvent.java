/*
 * Immutable record of a top sid, sub sid and user id with separate text and voice flags, fixed at
 * construction.
 */
package com.yy.mobile.plugin.main.events;

/**
 * 禁言禁麦
 *
 */
public final class TextVoiceDisableEvent {
    private final long mTopSid;
    private final long mSubSid;
    private final long mUid;
    private final boolean disableText;
    private final boolean disableVoice;

    /**
     * The two booleans are independent, so any of the four combinations can be stored; disableText
     * comes before disableVoice in the argument list.
     */
    public TextVoiceDisableEvent(long mTopSid, long mSubSid, long mUid, boolean disableText, boolean disableVoice) {
        this.mTopSid = mTopSid;
        this.mSubSid = mSubSid;
        this.mUid = mUid;
        this.disableText = disableText;
        this.disableVoice = disableVoice;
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

    public boolean getDisableVoice() {
        return disableVoice;
    }
}
