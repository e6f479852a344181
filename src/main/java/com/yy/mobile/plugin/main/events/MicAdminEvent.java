/*
 * Immutable event pairing a ChannelInfo with two user ids, micUid and adminUid, both set once in
 * the constructor.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.channel.ChannelInfo;

/**
 * 管理员送麦
 *
 */
public final class MicAdminEvent {
    private final ChannelInfo channelInfo;
    private final long micUid;
    private final long adminUid;


    /**
     * The two long ids share a type, so swapping them at the call site still compiles.
     */
    public MicAdminEvent(ChannelInfo channelInfo, long micUid, long adminUid) {
        this.channelInfo = channelInfo;
        this.micUid = micUid;
        this.adminUid = adminUid;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public long getMicUid() {
        return micUid;
    }

    public long getAdminUid() {
        return adminUid;
    }
}
