/*
 * Carries one message string in a final field set at construction.
 */
package com.duowan.mobile.entlive.events;

public final class MessageEvent {
    public final String mMsg;

    public MessageEvent(String msg) {
        mMsg = msg;
    }
}
