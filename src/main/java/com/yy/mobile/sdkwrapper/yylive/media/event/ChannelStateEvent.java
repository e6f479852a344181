/*
 * Immutable channel state report for one sid and subSid pair.
 */
package com.yy.mobile.sdkwrapper.yylive.media.event;

public class ChannelStateEvent {
    /**
     * Named values for state; the constructor stores any int without checking it against them.
     */
    public final static int OPENED = 1;
    public final static int CLOSED = 2;
    public final static int FAILED = 3;

    public final long sid;
    public final long subSid;
    public final int state;

    public ChannelStateEvent(long sid, long subSid, int state) {
        this.sid = sid;
        this.subSid = subSid;
        this.state = state;
    }
}
