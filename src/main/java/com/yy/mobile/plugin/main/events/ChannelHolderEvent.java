/*
 * Immutable wrapper around one ChannelInfo, stored by reference in the constructor and returned
 * unchanged by the single getter.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.channel.ChannelInfo;

/**
 * 根据Holder来获取频道信息
 *
 */
public final class ChannelHolderEvent {
    private final ChannelInfo channelInfo;

    public ChannelHolderEvent(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

}
