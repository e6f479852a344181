/*
 * Immutable event combining a ChannelInfo, the isControlMic flag, a time value and an admin id,
 * fixed at construction.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.channel.ChannelInfo;

/**
 * 控制麦
 *
 */
public final class ControlMicEvent {

    private final ChannelInfo channelInfo;
    private final boolean isControlMic;
    private final long mTime;
    private final long mAdmin;

    public ControlMicEvent(ChannelInfo channelInfoBroadCast, boolean isControlMic,long time,long admin) {
        this.channelInfo = channelInfoBroadCast;
        this.isControlMic = isControlMic;
        // Time and admin are longs stored without range checks.
        this.mTime = time;
        this.mAdmin = admin;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    /**
     * Returns the isControlMic flag passed to the constructor.
     */
    public boolean getIsControlMicMic() {
        return isControlMic;
    }

    public long getTime() {
        return mTime;
    }

    public long getAdmin() {
        return mAdmin;
    }
}
