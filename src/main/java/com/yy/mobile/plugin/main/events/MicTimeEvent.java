/*
 * Immutable event holding a ChannelInfo, a mic user id and a time value, all fixed at
 * construction.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.channel.ChannelInfo;

/**
 * 上麦时间
 *
 */
public final class MicTimeEvent {
    private final ChannelInfo channelInfo;
    private final long micUid;
    private final long mTime;

    /**
     * micUid comes before time; both are longs, so the order must be kept at call sites.
     */
    public MicTimeEvent(ChannelInfo channelInfo, long micUid, long time) {
        this.channelInfo = channelInfo;
        this.micUid = micUid;
        this.mTime = time;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public long getMicUid() {
        return micUid;
    }

    public long getTime() {
        return mTime;
    }
}
