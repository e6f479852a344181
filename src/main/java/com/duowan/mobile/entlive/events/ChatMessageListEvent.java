/*
 * Carries one ChannelOneChat0neMessage alongside a list of them, both private and final and read
 * through getters. The getter returns the same list reference that was passed in, so callers of
 * getOneChat0neMessagesList can modify the poster's list.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.channel.ChannelOneChat0neMessage;

import java.util.List;

public final class ChatMessageListEvent {
    private final ChannelOneChat0neMessage message;
    private final List<ChannelOneChat0neMessage> messageList;

    public ChatMessageListEvent(ChannelOneChat0neMessage message,
            List<ChannelOneChat0neMessage> messageList) {
        this.message = message;
        this.messageList = messageList;
    }

    public ChannelOneChat0neMessage getChannelOneChat0neMessage() {
        return message;
    }

    public List<ChannelOneChat0neMessage> getOneChat0neMessagesList() {
        return messageList;
    }
}
