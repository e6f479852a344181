/*
 * Wraps one BroadCastEntity, held in a public final field named event.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.messagequeue.BroadCastEntity;

public final class MessageQueueEvent {
    public final BroadCastEntity event;

    public MessageQueueEvent(BroadCastEntity event) {
        this.event = event;
    }
}
