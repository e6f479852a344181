/*
 * Message type for combo task display that adds no fields of its own; it reuses the ChannelMessage
 * fields and overrides only toString.
 */
package com.garvato.core.cavalier;

import com.yy.mobile.util.DontProguardClass;
import com.garvato.core.channel.ChannelMessage;

/**
 * <p For combo任务展示.
 *
 */
@DontProguardClass
public class TaskMessage extends ChannelMessage {

    public TaskMessage() {
        super();
    }

    /**
     * Delegates the copying entirely to ChannelMessage's own copy constructor.
     */
    public TaskMessage(TaskMessage message) {
      super(message);
    }

    @Override
    public String toString() {
        return "TaskMessage{" +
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
