/*
 * Event wrapping one ChannelMessage; the object is stored by reference and returned unchanged by
 * getMessage.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.channel.ChannelMessage;

public final class ChannelMessageEvent {
    private final ChannelMessage message;

    public ChannelMessageEvent(ChannelMessage message) {
        this.message = message;
    }

    public ChannelMessage getMessage() {
        return message;
    }
}
