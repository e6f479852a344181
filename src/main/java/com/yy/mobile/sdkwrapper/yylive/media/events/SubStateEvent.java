/*
 * Immutable state report for a sid and subSid pair; codes VALUE_1 to VALUE_3 are named, and a zero
 * state has no name.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

public class SubStateEvent {
    public final long sid;
    public final long subSid;
    public final int state;

    public SubStateEvent(long sid, long subSid, int state) {
        this.sid = sid;
        this.subSid = subSid;
        this.state = state;
    }

    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
}
