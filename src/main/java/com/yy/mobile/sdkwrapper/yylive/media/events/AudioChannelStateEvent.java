package com.yy.mobile.sdkwrapper.yylive.media.events;

/**
 * The audio state of the channel sid / subSid, as the SDK's ChannelAudioStateInfo gives it.
 */
public class AudioChannelStateEvent {
    public final long sid;
    public final long subSid;
    public final int state;

    public AudioChannelStateEvent(long sid, long subSid, int state) {
        this.sid = sid;
        this.subSid = subSid;
        this.state = state;
    }
}
