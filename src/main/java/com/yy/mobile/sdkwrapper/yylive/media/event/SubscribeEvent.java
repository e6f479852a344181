/*
 * Immutable subscription report holding an app id, a sub sid and a status value.
 */
package com.yy.mobile.sdkwrapper.yylive.media.event;

public class SubscribeEvent {
    public final int appid;
    public final long subsid;
    public final int status;

    public SubscribeEvent(int appid, long subsid, int status) {
        this.appid = appid;
        this.subsid = subsid;
        this.status = status;
    }
}
