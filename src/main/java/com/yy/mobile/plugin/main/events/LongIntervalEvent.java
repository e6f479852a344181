/*
 * Immutable pair of a ChannelInfo and a long interval, assigned in the constructor and exposed by
 * two getters.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.channel.ChannelInfo;

/**
 * 麦序
 *
 */
public final class LongIntervalEvent {
    private final ChannelInfo channelInfo;
    private final long mInterval;

    public LongIntervalEvent(ChannelInfo channelInfoBroadCast, long interval) {
        this.channelInfo = channelInfoBroadCast;
        // Stored as a long, with no range check.
        this.mInterval = interval;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public long getInterval() {
        return mInterval;
    }
}
