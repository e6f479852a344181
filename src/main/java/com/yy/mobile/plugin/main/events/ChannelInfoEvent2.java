/*
 * Wraps a single ChannelInfo in a final field; the constructor stores the reference and the getter
 * returns that same object.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.channel.ChannelInfo;

/**
 * 获取当前频道信息
 *
 */
public final class ChannelInfoEvent2 {

    private final ChannelInfo channelInfo;

    public ChannelInfoEvent2(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

}
