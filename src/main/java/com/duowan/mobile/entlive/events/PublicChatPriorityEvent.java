package com.duowan.mobile.entlive.events;

import com.garvato.core.channel.ChannelMessage;
import com.yy.mobile.ui.publicchat.PublicChatRevenueController;

/**
 * A revenue message for the public chat, posted on the plugin bus; PublicChatRevenueController
 * queues it by its priority.
 */
public final class PublicChatPriorityEvent {
    public final ChannelMessage message;
    public final PublicChatRevenueController.Priority priority;

    public PublicChatPriorityEvent(ChannelMessage message, PublicChatRevenueController.Priority priority) {
        this.message = message;
        this.priority = priority;
    }
}
