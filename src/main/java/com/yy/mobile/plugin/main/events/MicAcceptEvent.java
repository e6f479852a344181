/*
 * Immutable event carrying a ChannelInfo, a mic user id and an accept flag, fixed at construction
 * and read through getters.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.channel.ChannelInfo;

/**
 * 接受上麦
 *
 */
public final class MicAcceptEvent {

    private final ChannelInfo channelInfo;
    private final long micUid;
    private final boolean accept;

    /**
     * micUid is stored without any check, and the flag as given.
     */
    public MicAcceptEvent(ChannelInfo channelInfoBroadCast, long micUid, boolean accept) {
        this.channelInfo = channelInfoBroadCast;
        this.micUid = micUid;
        this.accept = accept;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public long getMicUid() {
        return micUid;
    }

    public boolean getAccept() {
        return accept;
    }

}
