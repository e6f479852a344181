/*
 * A channel message that carries a chained message-queue entry, storing the given reference
 * unchanged in a public mutable field.
 */
package com.yy.mobile.ui.publicchat.message;

import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.messagequeue.ChainedMessageEntity;

public class ChannelMessageWithQueue extends ChannelMessage {
    public ChainedMessageEntity messageQueueItem;
    public ChannelMessageWithQueue(ChainedMessageEntity updateInfo) {
        messageQueueItem = updateInfo;
    }
}
