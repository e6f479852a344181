package com.duowan.mobile.entlive.events;

import com.garvato.core.messagequeue.MessageQueueEntity;

/**
 * Posted when the public chat area queue hands on an entry.
 */
public class PublicChatAreaQueueEvent {
    public final MessageQueueEntity entity;

    public PublicChatAreaQueueEvent(MessageQueueEntity entity) {
        this.entity = entity;
    }
}
