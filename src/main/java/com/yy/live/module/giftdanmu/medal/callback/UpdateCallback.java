/*
 * Callback that passes a channel message and a Context to whoever implements it.
 */
package com.yy.live.module.giftdanmu.medal.callback;

import android.content.Context;

import com.garvato.core.channel.ChannelMessage;

public interface UpdateCallback {
    public void onUpdateCallback(ChannelMessage channelMessage, Context context);
}
