/*
 * Immutable event holding a ChannelInfo, the isDisableMic flag and an admin id, all assigned once
 * in the constructor and read through getters.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.channel.ChannelInfo;

/**
 * 禁麦
 *
 */
public final class DisableMicEvent {

    private final ChannelInfo channelInfo;
    private final boolean isDisableMic;
    private final long mAdmin;


    public DisableMicEvent(ChannelInfo channelInfoBroadCast, boolean isDisableMic,long admin) {
        this.channelInfo = channelInfoBroadCast;
        this.isDisableMic = isDisableMic;
        // The admin id is a long stored as passed, with no check.
        this.mAdmin = admin;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public boolean getIsDisableMic() {
        return isDisableMic;
    }

    public long getAdmin() {
        return mAdmin;
    }

}
