/*
 * Adds a sender uid, a nickname and text to the fields inherited from ChannelSidInfo, forming one
 * chat message.
 */
package com.yy.mobile.liveapi.chatmsg;

import com.garvato.core.basechannel.ChannelSidInfo;

public class ChatMessage extends ChannelSidInfo {

    public long senderUid;
    public String nick;
    public String text;
}
