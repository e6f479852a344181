/*
 * Wraps one heart info entry from ChannelHeartProtocol in a public final field for subscribers.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.channel.heart.ChannelHeartProtocol;

/**
 * Posted with the queried heart info.
 */
public class HeartInfoQueryEvent {
    public final ChannelHeartProtocol.InfoRes.InfoM mInfo;

    public HeartInfoQueryEvent(ChannelHeartProtocol.InfoRes.InfoM mInfo) {
        this.mInfo = mInfo;
    }
}
