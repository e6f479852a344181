/*
 * Immutable wrapper of a single message string passed to the constructor.
 */
package com.yy.mobile.plugin.main.model;

public final class MessageHolder2 {
    private final String mMsg;

    public MessageHolder2(String msg) {
        this.mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
