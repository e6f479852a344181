/*
 * Keeps one in-memory list of one-to-one messages fed from two paths: incoming chats from the
 * ListenerHolderEvent subscription made in the constructor, and outgoing ones from
 * sendChannelOneChat0ne. Both go through add, which fills the display fields and posts the list on
 * the plugin bus. Only incoming messages raise the unread count, and only while counting is on;
 * each change is posted as CountEvent2.
 */
package com.yy.mobile.ui.privatechat.uicore;

import com.duowan.mobile.entlive.events.ChatMessageListEvent;
import com.duowan.mobile.entlive.events.CountEvent2;
import com.duowan.mobile.entlive.events.ListenerHolderEvent;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.ChannelOneToOneMessage;
import com.garvato.core.channel.ChannelOneChat0neMessage;
import com.garvato.core.user.UserInfo;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.liveapi.chatmsg.ChatMessage;
import com.yy.mobile.liveapi.privatechat.PrivateChatClickListener;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.util.RxUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Keeps the one-to-one messages that the channel core hands on (ListenerHolderEvent) and those the
 * user sends, counts the unread ones (CountEvent2) and tells the chat panel of each new message on
 * the plugin bus (ChatMessageListEvent).
 */
public class PrivateChatCoreImp implements PrivateChatCore {

    private static final String TAG = "PrivateChatCoreImp";

    /**
     * getChannelOneChat0neMessageList returns this same list, so changes made through it show up
     * here.
     */
    private final List<ChannelOneChat0neMessage> messages = new ArrayList<>();
    private int unreadCount;
    /**
     * Starts on, so messages arriving before any unReadMessageCountState call are counted.
     */
    private boolean counting = true;
    private PrivateChatClickListener chatClickListener;

    public PrivateChatCoreImp() {
        EventBus.getDefault().register(ListenerHolderEvent.class).subscribe(new Consumer<ListenerHolderEvent>() {
            @Override
            public void accept(ListenerHolderEvent event) {
                onReceive(event.getEt());
            }
        }, RxUtils.errorConsumer(TAG));
    }

    private void onReceive(ChatMessage chat) {
        // A null chat stores nothing and leaves the count unchanged.
        if (chat == null) {
            return;
        }
        ChannelOneChat0neMessage message = new ChannelOneChat0neMessage();
        message.formUid = chat.senderUid;
        // A null nick or text is stored as an empty string.
        message.formNickname = chat.nick == null ? "" : chat.nick;
        message.toUid = LoginUtil.getUid();
        message.text = chat.text == null ? "" : chat.text;
        add(message);
        // With counting on and a count of 2, a new message makes it 3 and posts CountEvent2(3).
        // With counting off, the message is still stored but the count stays 2.
        if (counting) {
            unreadCount++;
            EventBus.getDefault().post(new CountEvent2(unreadCount));
        }
    }

    private void add(ChannelOneChat0neMessage message) {
        message.uid = message.formUid;
        message.nickname = message.formNickname;
        messages.add(message);
        // The event carries the live list, not a copy.
        PluginBus.INSTANCE.get().post(new ChatMessageListEvent(message, messages));
    }

    @Override
    public List<ChannelOneChat0neMessage> getChannelOneChat0neMessageList() {
        return messages;
    }

    @Override
    public ChannelOneChat0neMessage getLastChannelOneChat0neMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    @Override
    public int getUnReadMessageCount(long uid) {
        // Any uid other than the logged-in one gets 0, even while messages are unread.
        return uid == LoginUtil.getUid() ? unreadCount : 0;
    }

    @Override
    public void resetUnReadMessageCount() {
        unreadCount = 0;
        EventBus.getDefault().post(new CountEvent2(0));
    }

    @Override
    public void unReadMessageCountState(boolean counting) {
        this.counting = counting;
    }

    @Override
    public boolean isShowYYSafeNotice() {
        // Returns true on an empty list and false once any stored message has the flag set.
        for (ChannelOneChat0neMessage message : messages) {
            if (message.isShowYYSafeNotice) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void sendChannelOneChat0ne(long toUid, String toNickname, String text) {
        // The local copy is added after the send call whatever that call does, and sent messages
        // never change the unread count.
        CoreManagerBase.getChannelLinkCore().sendChannelOneChatOne(new ChannelOneToOneMessage(toUid, text));
        ChannelOneChat0neMessage message = new ChannelOneChat0neMessage();
        message.formUid = LoginUtil.getUid();
        UserInfo me = CoreManagerBase.getUserCore().getCacheUserInfoByUid(message.formUid);
        // A user missing from the cache gets an empty sender nickname.
        message.formNickname = me == null ? "" : me.nickName;
        message.toUid = toUid;
        message.toNickname = toNickname == null ? "" : toNickname;
        // Text is stored as given, null included, unlike received text.
        message.text = text;
        add(message);
    }

    @Override
    public PrivateChatClickListener getChatClickListener() {
        return chatClickListener;
    }

    @Override
    public void setChatClickListener(PrivateChatClickListener listener) {
        chatClickListener = listener;
    }
}
