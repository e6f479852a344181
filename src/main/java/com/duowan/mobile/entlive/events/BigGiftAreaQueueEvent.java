package com.duowan.mobile.entlive.events;

import com.garvato.core.messagequeue.MessageQueueEntity;

/**
 * Posted when the big gift area queue hands on an entry.
 */
public class BigGiftAreaQueueEvent {
    public final MessageQueueEntity entity;

    public BigGiftAreaQueueEvent(MessageQueueEntity entity) {
        this.entity = entity;
    }
}
