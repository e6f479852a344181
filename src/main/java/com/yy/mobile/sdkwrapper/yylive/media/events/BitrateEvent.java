/*
 * Immutable record of a bitrate value reported for one user id under one app id, fixed at
 * construction.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

public class BitrateEvent {
    public final int appid;
    public final long uid;
    public final int bitrate;

    public BitrateEvent(int appid, long uid, int bitrate) {
        this.appid = appid;
        this.uid = uid;
        this.bitrate = bitrate;
    }
}
