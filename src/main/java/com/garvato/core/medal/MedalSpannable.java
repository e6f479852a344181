package com.garvato.core.medal;

import android.text.Spannable;

import com.garvato.core.channel.ChannelMessage;

public interface MedalSpannable {

    /**
     * 拿到一个Spannable
     * @param message 消息
     * @return Spannable
     */
    Spannable getSpannable(ChannelMessage message);
}
