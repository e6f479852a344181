/*
 * Wraps one QueueMessage, stored as given in a final public field named queue.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.channel.userinterfaceQueue.QueueMessage;

public final class UiQueueEvent {
    public final QueueMessage queue;

    public UiQueueEvent(QueueMessage queue) {
        this.queue = queue;
    }
}
