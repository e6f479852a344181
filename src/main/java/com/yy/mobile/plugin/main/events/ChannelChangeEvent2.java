/*
 * Immutable pair of ChannelInfo values, held as oldChannelInfo and channelInfo and set once in the
 * constructor.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.channel.ChannelInfo;

public final class ChannelChangeEvent2 {
    private final ChannelInfo oldChannelInfo;
    private final ChannelInfo channelInfo;

    /**
     * Argument order matters: the old info comes first and the new one second.
     */
    public ChannelChangeEvent2(ChannelInfo oldChannelInfo, ChannelInfo channelInfo) {
        this.oldChannelInfo = oldChannelInfo;
        this.channelInfo = channelInfo;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public ChannelInfo getOldChannelInfo() {
        return oldChannelInfo;
    }
}
