/*
 * Pairs a ChannelMessage with a Priority from PublicChatRevenueController, both final public
 * fields, so a receiver gets the message and its priority in one object.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.ui.publicchat.PublicChatRevenueController.Priority;
import com.garvato.core.channel.ChannelMessage;

public final class PublicChatPriorityEvent {
    public final ChannelMessage message;
    public final Priority priority;

    public PublicChatPriorityEvent(ChannelMessage message, Priority priority) {
        this.message = message;
        this.priority = priority;
    }
}
