/*
 * Immutable wrapper around one ChannelHeartProtocol.InfoRes.InfoM value, stored by reference.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.channel.heart.ChannelHeartProtocol;

public final class InfoMEvent {
    public final ChannelHeartProtocol.InfoRes.InfoM info;

    public InfoMEvent(ChannelHeartProtocol.InfoRes.InfoM info) {
        this.info = info;
    }
}
