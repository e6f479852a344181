/*
 * Immutable pair of a ChannelInfo and a mic user id, assigned in the constructor and returned
 * unchanged by getChannelInfo and getMicUid.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.channel.ChannelInfo;

/**
 * 通麦
 *
 */
public final class MicOwnerEvent {

    private final ChannelInfo channelInfo;
    private final long micUid;

    public MicOwnerEvent(ChannelInfo channelInfo, long micUid) {
        this.channelInfo = channelInfo;
        this.micUid = micUid;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public long getMicUid() {
        return micUid;
    }
}
