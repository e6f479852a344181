package com.yy.mobile.plugin.main.events;

/**
 * The reply to adding or removing anchor tags: the result code and the server's message.
 */
public final class AnchorTagInputResultEvent {
    private final int result;
    private final String msg;

    public AnchorTagInputResultEvent(int result, String msg) {
        this.result = result;
        this.msg = msg;
    }

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
