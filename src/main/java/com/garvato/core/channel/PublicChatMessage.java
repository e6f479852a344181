/*
 * Builds a log line for a public chat message from fields inherited from ChannelMessage, since
 * this class adds none of its own.
 */
package com.garvato.core.channel;

/**
 * A line of the channel's public chat.
 */
public class PublicChatMessage extends ChannelMessage {

    @Override
    public String toString() {
        return "PublicChatMessage{nickname='" + nickname + '\'' + ", text='" + text + '\'' + ", uid=" + uid
                + ", sid=" + sid + ", nobleLevel=" + nobleLevel + ", channelMessageType=" + channelMessageType + '}';
    }
}
