/*
 * Wraps a BroadCastEntity and overrides toString to print a fixed label followed by the entity's
 * own toString.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.messagequeue.BroadCastEntity;

public final class MessageQueueBroadcastEvent {
    public final BroadCastEntity client;

    public MessageQueueBroadcastEvent(BroadCastEntity client) {
        this.client = client;
    }

    @Override
    public String toString() {
        // String concatenation prints a null entity as the text null instead of throwing.
        return "IQueueClient_onPublicChatBroadCastNotify_EventArgs{" + 
                "mEntity=" + client + 
                "}";
    }
}
