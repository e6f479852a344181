/*
 * A chat model that does nothing: each lifecycle and message method has an empty body. getContext
 * returns mContext as it stands, because initModel does not store the context it is given.
 */
package com.yy.mobile.ui.publicchat.model;

import android.content.Context;

import com.garvato.core.channel.ChannelMessage;

public class EmptyChatModel extends AbstractChatModel {

    protected Context mContext;


    @Override
    public void initModel(Context context) {

    }
    @Override
    protected Context getContext() {
        return mContext;
    }

    @Override
    public void deInitModel() {

    }

    @Override
    protected void appendChannelMessage(ChannelMessage channelMessage) {

    }

    @Override
    public void resetMessage() {

    }
}
