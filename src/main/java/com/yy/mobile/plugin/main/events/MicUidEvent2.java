/*
 * Carries a ChannelInfo, a long mic uid and an isMuti flag, each final and set once in the
 * constructor, with one getter per field.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.channel.ChannelInfo;

public final class MicUidEvent2 {
    private final ChannelInfo channelInfo;

    private final long micUid;

    private final boolean isMuti;

    public MicUidEvent2(ChannelInfo channelInfo, long micUid, boolean isMuti){
        this.channelInfo = channelInfo;
        this.micUid = micUid;
        this.isMuti = isMuti;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public long getMicUid() {
        return micUid;
    }

    public boolean getIsMuti() {
        return isMuti;
    }
}
