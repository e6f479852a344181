/*
 * Immutable bit rate value reported for one app id and uid pair.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

public class DynamicBitRateEvent {
    public final int appid;
    public final long uid;
    public final int bitrate;

    public DynamicBitRateEvent(int appid, long uid, int bitrate) {
        this.appid = appid;
        this.uid = uid;
        this.bitrate = bitrate;
    }
}
