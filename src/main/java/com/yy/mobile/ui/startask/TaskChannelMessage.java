package com.yy.mobile.ui.startask;

import com.garvato.core.channel.ChannelMessage;

import java.util.Map;

/**
 * A task or noble broadcast shown in the marquee: who it is about, their levels, its kind (which
 * decides who gets it) and how long it stays, in milliseconds.
 */
public class TaskChannelMessage extends ChannelMessage {

    public enum MessageType {
        Normal, Noble, PaoSao, channelPK, Contribution
    }

    public MessageType type = MessageType.Normal;
    public int level;
    public int time;
    public Map<String, String> extendInfo;

    public TaskChannelMessage() {
    }

    /**
     * Copies the task fields over those that ChannelMessage copies; extendInfo is shared, not
     * duplicated.
     */
    public TaskChannelMessage(TaskChannelMessage message) {
        super(message);
        if (message != null) {
            this.type = message.type;
            this.level = message.level;
            this.time = message.time;
            this.extendInfo = message.extendInfo;
        }
    }

    public int getLevel() {
        return level;
    }

    public int getTime() {
        return time;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }
}
