package com.garvato.core.noble;

import com.garvato.core.channel.ChannelMessage;

/**
 * A chat or danmu line of a noble user; the noble level is the one ChannelMessage carries, and
 * the filters and views recognise the line by this type.
 */
public class NobleChannelMessage extends ChannelMessage {
}
