/*
 * A ChannelMessage subtype with a default constructor and one taking another WeekStarMessage.
 */
package com.yy.live.module.weekstar.message;

import com.garvato.core.channel.ChannelMessage;

public class WeekStarMessage extends ChannelMessage {
    public WeekStarMessage() {
        super();
    }

    public WeekStarMessage(WeekStarMessage w) {
        super(w);
    }
}
