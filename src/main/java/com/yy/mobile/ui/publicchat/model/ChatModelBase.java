/*
 * Abstract chat model with a create, pause and destroy lifecycle, plus hooks for dispatching one
 * channel message and supplying a Context.
 */
package com.yy.mobile.ui.publicchat.model;

import android.content.Context;

import com.garvato.core.channel.ChannelMessage;

public abstract class ChatModelBase {

    public abstract void onCreate(Context context);

    public abstract void onPause();

    public abstract void onDestroy();

    protected abstract void dispatchMessage(ChannelMessage message);

    protected abstract Context getContext();
}
