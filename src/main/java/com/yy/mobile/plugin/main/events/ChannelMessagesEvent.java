/*
 * Bundles an int time with a list of ChannelMessage objects so they can be delivered together as
 * one event.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.channel.ChannelMessage;

import java.util.List;

public final class ChannelMessagesEvent {
    private final List<ChannelMessage> channelMessagesList;
    private final int time;

    /**
     * The constructor takes time first even though the list field is declared first; the list is
     * stored by reference.
     */
    public ChannelMessagesEvent(int time, List<ChannelMessage> channelMessagesList) {
        this.time = time;
        this.channelMessagesList = channelMessagesList;
    }

    public int getTime() {
        return time;
    }

    public List<ChannelMessage> getChannelMessagesList() {
        return channelMessagesList;
    }
}
