/*
 * Immutable link report for an app: a state, an int ip, a short code and an extra value.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

public class VideoLinkInfoEvent {
    /**
     * Named values for state; only three are defined here, and the constructor does not check
     * against them.
     */
    public final static int DISCONNECTED = 0;
    public final static int CONNECTED = 1;
    public final static int FAILED = 2;

    public final int appId;
    public final int state;
    public final int ip;
    public final short code;
    public final int extra;

    public VideoLinkInfoEvent(int appId, int state, int ip, short code, int extra) {
        this.appId = appId;
        this.state = state;
        this.ip = ip;
        this.code = code;
        this.extra = extra;
    }
}
