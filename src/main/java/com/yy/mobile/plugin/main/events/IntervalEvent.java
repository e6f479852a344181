/*
 * Immutable pair of a ChannelInfo and an int interval, set at construction.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.channel.ChannelInfo;

/**
 * 间隔
 *
 */
public final class IntervalEvent {
    private final ChannelInfo channelInfo;
    private final int mInterval;

    public IntervalEvent(ChannelInfo channelInfoBroadCast, int interval) {
        this.channelInfo = channelInfoBroadCast;
        // The interval here is an int, not a long, so values must fit in int range.
        this.mInterval = interval;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public int getInterval() {
        return mInterval;
    }

}
