/*
 * Declares the chat model lifecycle: set up with a context, tear down, append a channel message to
 * send, and reset the held messages.
 */
package com.yy.mobile.ui.publicchat.model;

import android.content.Context;

import com.garvato.core.channel.ChannelMessage;

public abstract class AbstractChatModel {

    public abstract void initModel(Context context);

    protected abstract Context getContext();

    public abstract void deInitModel();

    // 用于发消息
    protected abstract void appendChannelMessage(ChannelMessage channelMessage);

    // 重置消息
    public abstract void resetMessage();

}
