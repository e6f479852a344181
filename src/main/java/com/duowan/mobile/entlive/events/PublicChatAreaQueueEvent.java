package com.duowan.mobile.entlive.events;

import com.garvato.core.messagequeue.BroadCastEntity;

/**
 * Posted when the public chat area queue hands on an entry.
 */
public class PublicChatAreaQueueEvent {
    public final BroadCastEntity entity;

    public PublicChatAreaQueueEvent(BroadCastEntity entity) {
        this.entity = entity;
    }
}
