package com.yy.mobile.ui.publicchat;

import com.garvato.core.channel.NoticeMessage;

/**
 * The room-rule notice that a chat model puts at the top of the public chat.
 */
public class NoticeChannelMessage extends NoticeMessage {

    public NoticeChannelMessage() {
    }
}
