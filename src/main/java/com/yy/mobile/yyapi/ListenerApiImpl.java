/*
 * Keeps only the latest MessageInfo passed to sendMessage, in a public field.
 */
package com.yy.mobile.yyapi;

import com.yy.mobile.liveapi.LiveEventApi;

public class ListenerApiImpl extends LiveEventApi {
    public MessageInfo listener;

    @Override
    public void sendMessage(MessageInfo listener) {
        this.listener=listener;
    }
}
