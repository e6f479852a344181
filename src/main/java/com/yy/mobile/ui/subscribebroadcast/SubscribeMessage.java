package com.yy.mobile.ui.subscribebroadcast;

import com.garvato.core.channel.ChannelMessage;

/**
 * A chat line telling the room that a viewer followed the anchor.
 */
public class SubscribeMessage extends ChannelMessage {
}
