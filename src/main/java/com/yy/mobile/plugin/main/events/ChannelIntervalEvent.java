/*
 * Immutable pair of a ChannelInfo and a long interval, fixed at construction and read through two
 * getters.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.channel.ChannelInfo;

/**
 * 间隔
 *
 */
public final class ChannelIntervalEvent {

    private final ChannelInfo channelInfo;
    private final long mInterval;

    public ChannelIntervalEvent(ChannelInfo channelInfoBroadCast, long interval) {
        this.channelInfo = channelInfoBroadCast;
        // The interval is stored as a long with no range check.
        this.mInterval = interval;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public long getInterval() {
        return mInterval;
    }
}
