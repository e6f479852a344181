package com.yy.mobile.liveapi.pk;

import com.garvato.core.channel.ChannelMessage;

/**
 * A channel pk notice shown in public chat (or as danmu in landscape) with its own background.
 */
public class ChannelPkMessage extends ChannelMessage {

    public ChannelPkMessage() {
    }
}
