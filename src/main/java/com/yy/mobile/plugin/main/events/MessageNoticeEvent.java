/*
 * Carries a single message string, held in a final field and returned by getMsg.
 */
package com.yy.mobile.plugin.main.events;

public final class MessageNoticeEvent {
    private final String mMsg;

    public MessageNoticeEvent(String mMsg){
        this.mMsg = mMsg;
    }

    public String getMsg() {
        return mMsg;
    }
}
