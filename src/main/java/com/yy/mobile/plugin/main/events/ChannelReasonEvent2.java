/*
 * Groups a ChannelInfo with two ints, reason and cmd, each held in a final field and read back
 * through its getter.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.channel.ChannelInfo;

public final class ChannelReasonEvent2 {
    private final ChannelInfo channelInfo;
    private final int reason;
    private final int mCmd;

    /**
     * Argument order is channelInfo, reason, then cmd; both ints share a type, so swapping them
     * still compiles.
     */
    public ChannelReasonEvent2(ChannelInfo channelInfo, int reason, int mCmd){
        this.channelInfo = channelInfo;
        this.reason = reason;
        this.mCmd = mCmd;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public int getReason() {
        return reason;
    }

    public int getCmd() {
        return mCmd;
    }
}
