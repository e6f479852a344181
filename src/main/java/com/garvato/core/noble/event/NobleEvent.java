package com.garvato.core.noble.event;

/**
 * A noble result or notice: msgId is one of NobleEventCodes (0 for a level update), message its
 * payload (the level, or a flag mask).
 */
public class NobleEvent {

    public final int msgId;
    private final Object message;

    public NobleEvent(Object message, int msgId) {
        this.message = message;
        this.msgId = msgId;
    }

    public Object getMessage() {
        return message;
    }
}
