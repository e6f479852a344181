package com.yy.mobile.ui.privatechat.uicore;

import com.garvato.core.channel.ChannelOneChat0neMessage;
import com.yy.mobile.liveapi.privatechat.PrivateChatClickListener;

import java.util.List;

/**
 * The one-to-one chat of the current channel: the messages sent and received, the unread count
 * that the menus show as a red dot, and the sending.
 */
public interface PrivateChatCore {

    /** The messages of this session, oldest first; the list itself, not a copy. */
    List<ChannelOneChat0neMessage> getChannelOneChat0neMessageList();

    /** The newest message, or null when there is none. */
    ChannelOneChat0neMessage getLastChannelOneChat0neMessage();

    /** Messages received while counting was on, for the logged-in user uid; 0 for anyone else. */
    int getUnReadMessageCount(long uid);

    void resetUnReadMessageCount();

    /** Turns counting of received messages on or off (off while the chat panel is open). */
    void unReadMessageCountState(boolean counting);

    /** True while no message of this session has shown the safety notice yet. */
    boolean isShowYYSafeNotice();

    void sendChannelOneChat0ne(long toUid, String toNickname, String text);

    /** Set by a host that takes over the private chat click; null when none does. */
    PrivateChatClickListener getChatClickListener();

    void setChatClickListener(PrivateChatClickListener listener);
}
