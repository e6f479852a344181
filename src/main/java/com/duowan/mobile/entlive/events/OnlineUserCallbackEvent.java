/*
 * Holds one ChatMessageList privately.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.liveapi.chatmsg.ChatMessageList;

public final class OnlineUserCallbackEvent {

    private final ChatMessageList onlineUserCallback;

    public OnlineUserCallbackEvent(ChatMessageList callback) {
        this.onlineUserCallback = callback;
    }

    /**
     * Returns the same ChatMessageList reference that was given to the constructor, not a copy.
     */
    public ChatMessageList getEtPushOnlineUser() {
        return onlineUserCallback;
    }
}
