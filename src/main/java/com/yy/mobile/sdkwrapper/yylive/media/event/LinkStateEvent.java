package com.yy.mobile.sdkwrapper.yylive.media.event;

/**
 * Same states as events.VideoLinkInfoEvent plus CLOSED, but with no app id or extra value.
 */
public class LinkStateEvent {
    public final static int DISCONNECTED = 0;
    public final static int CONNECTED = 1;
    public final static int FAILED = 2;
    public final static int CLOSED = 3;

    public final int state;
    public final int ip;
    public final short code;

    public LinkStateEvent(int state, int ip, short code) {
        this.state = state;
        this.ip = ip;
        this.code = code;
    }

}
