/*
 * Carries one ChannelInfo, kept in a final field and returned unchanged by getInfo; no null check
 * is made.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.channel.ChannelInfo;

/**
 * 频道信息接入
 *
 */
public final class ChannelInfoLoadEvent {

    private final ChannelInfo channelInfo;

    public ChannelInfoLoadEvent(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    public ChannelInfo getInfo() {
        return channelInfo;
    }
}
