/*
 * Immutable snapshot of a connection state for one app id, with the endpoint as an int address and
 * short port, plus a session id.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

public class ConnectionStatusEvent {
    public final int appId;
    public final int state;
    public final int ip;

    public final short port;
    public final int sessionId;

    public ConnectionStatusEvent(int appId, int state, int ip, short port, int sessionId) {
        this.appId = appId;
        this.state = state;
        this.ip = ip;
        this.port = port;
        this.sessionId = sessionId;
    }

    /**
     * Named state values; a state outside 0 to 2 has no constant here and passes through
     * unchecked.
     */
    public static final int VALUE_0 = 0;
    public static final int CONNECTED = 1;
    public static final int DISCONNECTED = 2;
}
