/*
 * Wraps one message string, fixed at construction and read through getMsg.
 */
package com.yy.mobile.plugin.main.events;

public final class MessageEvent2 {
    private final String mMsg;

    public MessageEvent2(String mMsg){
        this.mMsg = mMsg;
    }

    public String getMsg() {
        return mMsg;
    }
}
