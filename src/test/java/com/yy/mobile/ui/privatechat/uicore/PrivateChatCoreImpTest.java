/*
 * Posts the same ListenerHolderEvent twice on the main EventBus and checks how PrivateChatCoreImp
 * handles them. The test looks at the stored message list, the last message as converted for the
 * panel, the PluginBus emissions and the unread count before and after a reset. Unread counting is
 * switched between the two posts.
 */
package com.yy.mobile.ui.privatechat.uicore;

import static org.junit.Assert.assertEquals;

import com.duowan.mobile.entlive.events.ChatMessageListEvent;
import com.duowan.mobile.entlive.events.ListenerHolderEvent;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.liveapi.chatmsg.ChatMessage;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.observers.TestObserver;

/**
 * A private chat handed on by the channel core is kept for the chat panel, told to it on the
 * plugin bus and counted as unread while the panel is closed.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatCoreImpTest {

    @Test
    public void receivedChatIsKeptAndCountedUntilReset() {
        PrivateChatCoreImp core = new PrivateChatCoreImp();
        // Subscribing before any post is what lets the observer capture both
        // ChatMessageListEvents.
        TestObserver<ChatMessageListEvent> panel =
                PluginBus.INSTANCE.get().register(ChatMessageListEvent.class).test();
        ChatMessage chat = new ChatMessage();
        chat.senderUid = 7;
        chat.nick = "anchor";
        chat.text = "hi";

        EventBus.getDefault().post(new ListenerHolderEvent(chat));
        // With an expected count of 1 after two posts, only the post after this call is counted.
        core.unReadMessageCountState(false);
        EventBus.getDefault().post(new ListenerHolderEvent(chat));

        assertEquals(1, core.getUnReadMessageCount(LoginUtil.getUid()));
        // Two identical posts give two entries, so the list keeps duplicates.
        assertEquals(2, core.getChannelOneChat0neMessageList().size());
        // The sender's uid 7 comes back under formUid on the stored message.
        assertEquals(7, core.getLastChannelOneChat0neMessage().formUid);
        assertEquals("hi", core.getLastChannelOneChat0neMessage().text);
        panel.assertValueCount(2);
        // The reset is checked for the same uid the count was read with.
        core.resetUnReadMessageCount();
        assertEquals(0, core.getUnReadMessageCount(LoginUtil.getUid()));
    }
}
