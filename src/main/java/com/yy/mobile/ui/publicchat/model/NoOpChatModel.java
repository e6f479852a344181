/*
 * Chat model whose lifecycle and dispatch methods all do nothing.
 */
package com.yy.mobile.ui.publicchat.model;

import android.content.Context;

import com.garvato.core.channel.ChannelMessage;

public class NoOpChatModel extends ChatModelBase {

    protected Context mContext;

    @Override
    public void onCreate(Context context){

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    protected void dispatchMessage(ChannelMessage message) {

    }

    @Override
    protected Context getContext() {
        // Returns null unless mContext is set elsewhere, since onCreate ignores its argument.
        return mContext;
    }
}
