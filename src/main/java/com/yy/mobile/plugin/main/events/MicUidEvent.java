/*
 * Immutable pair of a ChannelInfo and a mic user id, set once in the constructor and read through
 * two getters with no checks.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.channel.ChannelInfo;

/**
 * 通麦
 *
 */
public final class MicUidEvent {

    private final ChannelInfo channelInfo;
    private final long micUid;

    public MicUidEvent(ChannelInfo channelInfoBroadCast, long micUid) {
        this.channelInfo = channelInfoBroadCast;
        this.micUid = micUid;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public long getMicUid() {
        return micUid;
    }

}
