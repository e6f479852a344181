package com.garvato.core.noble;

import com.garvato.core.channel.ChannelMessage;

/**
 * A noble's talk line in the public chat; the chat and the danmu show nickname and text and never skip it.
 */
public class NobleTalkChannelMessage extends ChannelMessage {
}
