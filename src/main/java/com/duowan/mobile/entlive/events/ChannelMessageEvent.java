/*
 * Immutable holder for a single ChannelMessage passed in at construction.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.channel.ChannelMessage;

public final class ChannelMessageEvent {

    public final ChannelMessage message;

    public ChannelMessageEvent(ChannelMessage message) {
        this.message = message;
    }
}
