/*
 * Carries a single ChannelInfo, stored by reference at construction and returned as is by
 * getChannelInfo.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.channel.ChannelInfo;

public final class ChannelInfoEvent3 {
    private final ChannelInfo channelInfo;

    public ChannelInfoEvent3(ChannelInfo channelInfo){
        this.channelInfo = channelInfo;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }
}
