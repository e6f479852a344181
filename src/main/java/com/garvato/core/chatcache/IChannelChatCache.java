/*
 * Declares a chat cache service. It holds per-channel layout parameters for the vertical view and
 * its open-input state, a cache of the user's own messages, a general chat message cache, and a
 * receive-status flag with a getter. It extends CoreService.
 */
package com.garvato.core.chatcache;

import android.widget.RelativeLayout;

import com.garvato.core.CoreService;
import com.garvato.core.channel.ChannelMessage;

import java.util.LinkedList;

public interface IChannelChatCache extends CoreService {

    public void addClient();

    public void removeClient();

    void setVerticalParams(String mChannel, RelativeLayout.LayoutParams mBasicsParams);

    RelativeLayout.LayoutParams getVerticalParams(String mChannel);

    void setVerticalOpenInputParams(String mChannel,RelativeLayout.LayoutParams mOpenInputParams);

    RelativeLayout.LayoutParams getVerticalOpenInputParams(String mChannel);

    void setMineMessage(ChannelMessage channelMessage);

    void clearMineMessage();

    LinkedList<ChannelMessage> getMineMessageCache();

    LinkedList<ChannelMessage> getChatCacheList();

    void clearChatCacheList();

    void onReceiveStatus(boolean newStatus);

    boolean getReceiveStatus();
}
