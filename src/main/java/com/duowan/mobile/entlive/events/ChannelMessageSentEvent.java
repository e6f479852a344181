/*
 * Wraps a single ChannelMessage in a public final field, storing the reference exactly as passed.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.channel.ChannelMessage;

public final class ChannelMessageSentEvent {
    public final ChannelMessage channelMessage;

    public ChannelMessageSentEvent(ChannelMessage channelMessage) {
        this.channelMessage = channelMessage;
    }
}
