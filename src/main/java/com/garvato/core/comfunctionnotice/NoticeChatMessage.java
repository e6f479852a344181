package com.garvato.core.comfunctionnotice;

import com.garvato.core.channel.ChannelMessage;

/**
 * A common-function notice put into the public chat: its spannable text (clickable when the
 * notice carries a command) and the priority it is queued with.
 */
public class NoticeChatMessage extends ChannelMessage {

    public NoticeChatMessage() {
    }
}
