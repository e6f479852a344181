/*
 * Immutable notification holding a single ChannelInfo, assigned once in the constructor and read
 * back through getInfo.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.channel.ChannelInfo;

/**
 * 频道变更信息
 *
 */
public final class ChannelInfoNotify {

    private final ChannelInfo channelInfo;

    public ChannelInfoNotify(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    public ChannelInfo getInfo() {
        return channelInfo;
    }
}
