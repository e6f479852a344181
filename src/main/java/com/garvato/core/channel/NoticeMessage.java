/*
 * A ChannelMessage subclass for notice lines that adds no state, only a typed copy constructor and
 * its own shorter toString.
 */
package com.garvato.core.channel;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class NoticeMessage extends ChannelMessage {

    public NoticeMessage() {
    }

    /**
     * Delegates to the base copy constructor, so the same fields are copied and the same
     * references shared.
     */
    public NoticeMessage(NoticeMessage message) {
        super(message);
    }

    @Override
    public String toString() {
        return "NoticeMessage{" +
                "nickname='" + nickname + '\'' +
                ", text='" + text + '\'' +
                ", uid=" + uid +
                ", sid=" + sid +
                ", nobleLevel=" + nobleLevel +
                ", channelMessageType=" + channelMessageType +
                ", gifUri=" + gifUri +
                ", avatarUrl = " + avatarUrl +
                ", spannable = " + spannable +
                '}';
    }
}
