package com.yy.mobile.plugin.main.events;

/**
 * Posted when the gallery comments are cleared; code is 0 as the gallery core posts it.
 */
public final class CommentClearEvent {
    private final int code;

    public CommentClearEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
