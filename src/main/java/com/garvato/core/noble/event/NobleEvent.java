package com.garvato.core.noble.event;

/**
 * A noble notice on the app bus: msgId says what it is (0 for a noble level, 244 a shout, 3905
 * the noble emoticon check, 3921/3922 the noble module's answers), message carries its data.
 */
public class NobleEvent {
    public final int msgId;
    private final Object message;

    public NobleEvent(Object message) {
        this(message, 0);
    }

    public NobleEvent(Object message, int msgId) {
        this.message = message;
        this.msgId = msgId;
    }

    public Object getMessage() {
        return message;
    }
}
