package com.yy.live.module.weekstar.message;

import com.garvato.core.channel.ChannelMessage;

/**
 * A week-star notice that WeekStarModule puts into the public chat.
 */
public class WeekStarChatMessage extends ChannelMessage {
}
