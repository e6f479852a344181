/*
 * Immutable event carrying a ChannelInfo plus an old and a new ChannelType, all fixed at
 * construction.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelInfo.ChannelType;

/**
 * 模板类型更新
 *
 */
public final class ChannelTypeChangeEvent {

    private final ChannelInfo channelInfo;
    private final ChannelType oldChannelType;
    private final ChannelType newChannelType;

    /**
     * Nothing compares the two types here, so an event whose old and new types are equal is still
     * accepted as is.
     */
    public ChannelTypeChangeEvent(ChannelInfo channelInfo, ChannelType oldChannelType, ChannelType newChannelType) {
        this.channelInfo = channelInfo;
        this.oldChannelType = oldChannelType;
        this.newChannelType = newChannelType;
    }

    public ChannelInfo getInfo() {
        return channelInfo;
    }

    public ChannelType getOldChannelType() {
        return oldChannelType;
    }

    public ChannelType getNewChannelType() {
        return newChannelType;
    }
}
