/*
 * Carries three long ids (top sid, sub sid and uid) plus a disableVoice flag, all final and set
 * once.
 */
package com.yy.mobile.plugin.main.events;

public final class DisableVoiceEvent {
    private final long mTopSid;
    private final long mSubSid;
    private final long mUid;
    private final boolean disableVoice;

    /**
     * The three long parameters share a type, so pass them as topSid, subSid, uid; a swapped order
     * still compiles.
     */
    public DisableVoiceEvent(long mTopSid, long mSubSid, long mUid, boolean disableVoice){
        this.mTopSid = mTopSid;
        this.mSubSid = mSubSid;
        this.mUid = mUid;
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

    public boolean getDisableVoice() {
        return disableVoice;
    }
}
