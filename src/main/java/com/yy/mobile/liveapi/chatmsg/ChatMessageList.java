/*
 * Holds a batch of chat entries as ChatPacket items alongside a list of user ids, on top of
 * ChannelSidInfo.
 */
package com.yy.mobile.liveapi.chatmsg;

import com.garvato.core.basechannel.ChannelSidInfo;

import java.util.List;

public class ChatMessageList extends ChannelSidInfo {
    public List<Long> uidList;

    public ChatPacket[] chatItems;
}
