package com.yy.live.module.pk;

import com.garvato.core.channel.ChannelMessage;

/**
 * A channel PK MVP notice; in the landscape danmu mode it is sent to the danmu with the MVP's nickname.
 */
public class ChannelPkMvpChannelMsg extends ChannelMessage {
}
