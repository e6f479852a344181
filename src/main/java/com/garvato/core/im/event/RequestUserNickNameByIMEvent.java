/*
 * Immutable event that pairs a uid with the nickname IM returned for it; both are fixed in the
 * constructor.
 */
package com.garvato.core.im.event;

/**
 * A user's nickname as IM answered it.
 */
public final class RequestUserNickNameByIMEvent {
    private final long uid;
    private final String nick;

    public RequestUserNickNameByIMEvent(long uid, String nick) {
        this.uid = uid;
        this.nick = nick;
    }

    public long getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }
}
