/*
 * Wraps one ChannelHeartProtocol.InfoRes.InfoM message in a public final field that the
 * constructor assigns once.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.channel.heart.ChannelHeartProtocol;

public final class ChannelHeartInfoEvent {

    public final ChannelHeartProtocol.InfoRes.InfoM infoMessage;

    public ChannelHeartInfoEvent(ChannelHeartProtocol.InfoRes.InfoM infoMessage) {
        this.infoMessage = infoMessage;
    }
}
