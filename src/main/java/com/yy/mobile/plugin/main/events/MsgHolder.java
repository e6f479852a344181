/*
 * Immutable wrapper for one message string, returned unchanged by getMsg.
 */
package com.yy.mobile.plugin.main.events;

public final class MsgHolder {
    private final String mMsg;

    public MsgHolder(String msg) {
        this.mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
