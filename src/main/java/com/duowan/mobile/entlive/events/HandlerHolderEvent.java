/*
 * Holds one TextChatSvcResult privately and returns it unchanged through getEt, passing null
 * through as given.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.liveapi.chatmsg.TextChatSvcResult;

public final class HandlerHolderEvent {

    private final TextChatSvcResult handler;

    public HandlerHolderEvent(TextChatSvcResult handler) {
        this.handler = handler;
    }

    public TextChatSvcResult getEt() {
        return handler;
    }
}
