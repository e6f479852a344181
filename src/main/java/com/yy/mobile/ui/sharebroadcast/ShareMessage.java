/*
 * Channel message subclass whose toString prints its inherited fields, such as nickname, text,
 * uid, sid and gif or avatar data, in one line for logging.
 */
package com.yy.mobile.ui.sharebroadcast;

import com.yy.mobile.util.DontProguardClass;
import com.garvato.core.channel.ChannelMessage;

@DontProguardClass
public class ShareMessage extends ChannelMessage {

    public ShareMessage() {
    }

    /**
     * Passes the other message to the ChannelMessage copy constructor, so the copy holds whatever
     * fields that constructor carries over.
     */
    public ShareMessage(ShareMessage another) {
        super(another);
    }

    @Override
    public String toString() {
        return "ShareMessage{" +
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
