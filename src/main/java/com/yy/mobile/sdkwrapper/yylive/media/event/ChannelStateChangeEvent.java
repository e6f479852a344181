/*
 * Mutable holder of a single channel state value, publicly writable after construction.
 */
package com.yy.mobile.sdkwrapper.yylive.media.event;

public class ChannelStateChangeEvent {
    public int state = 0;

    public ChannelStateChangeEvent(int state) {
        this.state = state;
    }

}
