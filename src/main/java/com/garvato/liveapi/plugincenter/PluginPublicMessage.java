package com.garvato.liveapi.plugincenter;

import com.yy.mobile.util.DontProguardClass;
import com.garvato.core.channel.ChannelMessage;

/**
 * A public-chat message sent by a plugin (PluginCenterApi.sendPublicMessage); the chat shows it
 * like a floating revenue message.
 */
@DontProguardClass
public class PluginPublicMessage extends ChannelMessage {

    public PluginPublicMessage() {
        super();
    }

    @Override
    public String toString() {
        return "PluginPublicMessage{" +
                "nickname='" + nickname + '\'' +
                ", text='" + text + '\'' +
                ", uid=" + uid +
                ", sid=" + sid +
                ", channelMessageType=" + channelMessageType +
                '}';
    }
}
