/*
 * Immutable count reported for one app id and subsid, fixed at construction.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

public class StreamInfoEvent {
    public final int appid;
    public final long subsid;
    public final int count;

    public StreamInfoEvent(int appid, long subsid, int count) {
        this.appid = appid;
        this.subsid = subsid;
        this.count = count;
    }
}
