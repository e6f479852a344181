/*
 * Immutable state report for a sid and subSid pair; VALUE_0 is the only state code named here.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

public class SidStateEvent {
    public final long sid;
    public final long subSid;
    public final int state;

    public SidStateEvent(long sid, long subSid, int state) {
        this.sid = sid;
        this.subSid = subSid;
        this.state = state;
    }

    public static final int VALUE_0 = 0;
}
