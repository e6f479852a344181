/*
 * Immutable record of a channel audio state with the endpoint it concerns, kept as an int address
 * and a short port.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

public class ChannelAudioStateEvent {
    public final int state;
    public final int ip;

    /**
     * A short holds port numbers above 32767 as negative values, so read it as unsigned.
     */
    public final short port;

    public ChannelAudioStateEvent(int state, int ip, short port) {
        this.state = state;
        this.ip = ip;
        this.port = port;
    }

    public static final int VALUE_0 = 0;
    public static final int CONNECTED = 1;
    public static final int DISCONNECTED = 2;
    public static final int VALUE_3 = 3;
}
