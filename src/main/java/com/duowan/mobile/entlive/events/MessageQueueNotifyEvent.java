/*
 * Wraps one BroadCastEntity, stored as given in a final public field that subscribers read
 * directly.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.messagequeue.BroadCastEntity;

public final class MessageQueueNotifyEvent {
    public final BroadCastEntity client;

    public MessageQueueNotifyEvent(BroadCastEntity client) {
        this.client = client;
    }
}
