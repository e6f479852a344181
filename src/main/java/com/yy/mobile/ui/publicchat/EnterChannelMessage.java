/*
 * Chat message for a user entering the channel, built empty or copied through the parent
 * constructor.
 */
package com.yy.mobile.ui.publicchat;

import com.yy.mobile.util.DontProguardClass;
import com.garvato.core.channel.ChannelMessage;

/**
 * 用户进入频道的聊天消息显示
 */
@DontProguardClass
public class EnterChannelMessage extends ChannelMessage {

    public EnterChannelMessage() {}

    public EnterChannelMessage(EnterChannelMessage enterChannelMessage) {
        super(enterChannelMessage);
    }

    @Override
    public String getFormatNick() {
        // Returns an empty string, so no formatted nickname is supplied for this message type.
        return "";
    }

    /**
     * 根据来源生成进入消息的文本（附近的直播）
     */
    public void generateFrom(String from) {
        // Calling equals on the literal means a null source leaves text unchanged, as does any
        // other value.
        if ("near_by_live".equals(from)) {
            text = "附近的 "+ nickname + " 来了";
        }
    }
}
