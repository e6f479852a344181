package com.yy.mobile.sdkwrapper.yylive.media.events;

/**
 * The media SDK is ready (or not) in the channel sid / subSid; state is the SDK's ready state.
 */
public class MediaReadyEvent {
    public final long sid;
    public final long subSid;
    public final int state;

    public MediaReadyEvent(long sid, long subSid, int state) {
        this.sid = sid;
        this.subSid = subSid;
        this.state = state;
    }
}
