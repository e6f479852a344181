/*
 * Holds one KickUserRequest privately and returns it through getEt.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.liveapi.chatmsg.KickUserRequest;

public final class CallbackHolderEvent {

    private final KickUserRequest callback;

    public CallbackHolderEvent(KickUserRequest callback) {
        this.callback = callback;
    }

    /**
     * Returns the same instance that was given to the constructor.
     */
    public KickUserRequest getEt() {
        return callback;
    }
}
