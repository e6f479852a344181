/*
 * Holds one ChatMessage privately and returns it through getEt exactly as it was given to the
 * constructor.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.liveapi.chatmsg.ChatMessage;

public final class ListenerHolderEvent {

    private final ChatMessage listener;

    public ListenerHolderEvent(ChatMessage listener) {
        this.listener = listener;
    }

    public ChatMessage getEt() {
        return listener;
    }
}
