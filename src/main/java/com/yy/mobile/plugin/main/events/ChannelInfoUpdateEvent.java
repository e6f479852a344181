/*
 * Holds one ChannelInfo as given to the constructor; getInfo returns the same reference, and
 * nothing can replace it.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.channel.ChannelInfo;

/**
 * 频道信息更新
 *
 */
public final class ChannelInfoUpdateEvent {

    private final ChannelInfo channelInfo;

    public ChannelInfoUpdateEvent(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    public ChannelInfo getInfo() {
        return channelInfo;
    }
}
