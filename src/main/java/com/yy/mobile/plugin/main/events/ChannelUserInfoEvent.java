/*
 * Immutable wrapper for a single ChannelUserInfo, set once in the constructor and returned by
 * getChannelUserInfo as the same reference.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.channel.ChannelUserInfo;

/**
 * 频道用户信息
 *
 */
public final class ChannelUserInfoEvent {

    private final ChannelUserInfo channelUserInfo;

    public ChannelUserInfoEvent(ChannelUserInfo channelUserInfo) {
        this.channelUserInfo = channelUserInfo;
    }

    public ChannelUserInfo getChannelUserInfo() {
        return channelUserInfo;
    }
}
