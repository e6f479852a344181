/*
 * Immutable state report for one sid and subSid pair.
 */
package com.yy.mobile.sdkwrapper.yylive.media.event;

public class SubStateEvent {
    /**
     * NONE, equal to 0, is the only named state value here.
     */
    public static final int NONE = 0;

    public final long sid;
    public final long subSid;
    public final int state;

    public SubStateEvent(long sid, long subSid, int state) {
        this.sid = sid;
        this.subSid = subSid;
        this.state = state;
    }
}
