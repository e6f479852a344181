package com.yy.mobile.plugin.main.model;

import com.garvato.core.basechannel.ChannelChatMessage;

/**
 * A chat message of the channel that the message limiter lets through.
 */
public final class ChannelChatMessageEvent {
    public final ChannelChatMessage message;

    public ChannelChatMessageEvent(ChannelChatMessage message) {
        this.message = message;
    }
}
