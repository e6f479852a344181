/*
 * Carries one BroadCastEntity in a final public field named client, set by the constructor.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.messagequeue.BroadCastEntity;

public final class MessageQueueEvent2 {
    public final BroadCastEntity client;

    public MessageQueueEvent2(BroadCastEntity client) {
        this.client = client;
    }
}
