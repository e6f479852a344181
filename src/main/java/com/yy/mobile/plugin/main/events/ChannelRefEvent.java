/*
 * Wraps one ChannelInfo; the constructor keeps the reference and getChannelInfo hands back that
 * same object.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.channel.ChannelInfo;

/**
 * 根据Ref来获取频道信息
 *
 */
public final class ChannelRefEvent {

    private final ChannelInfo channelInfo;

    public ChannelRefEvent(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }
}
