package com.duowan.mobile.entlive.events;

import com.garvato.core.messagequeue.BroadCastEntity;

/**
 * Posted when the big gift area queue hands on an entry.
 */
public class BigGiftAreaQueueEvent {
    public final BroadCastEntity entity;

    public BigGiftAreaQueueEvent(BroadCastEntity entity) {
        this.entity = entity;
    }
}
