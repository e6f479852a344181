/*
 * Sets only the app context, so the parser has received no context from the chat model, then
 * parses a subscribe message. The test expects its spannable to read exactly as the message text.
 */
package com.yy.mobile.ui.publicchat.model.parser;

import static org.junit.Assert.assertEquals;

import com.garvato.core.channel.ChannelMessage;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.subscribebroadcast.SubscribeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A subscribe message that arrives before the chat model gave the parser its context still parses.
 */
@RunWith(RobolectricTestRunner.class)
public class PublicChatParserTest {

    @Test
    public void subscribeMessageParsesBeforeInit() {
        // The app context is the only setup, so the parser's own context stays unset; that missing
        // init is the case under test.
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        SubscribeMessage msg = new SubscribeMessage();
        msg.channelMessageType = ChannelMessage.ChannelMsgType.SUBSCRIBE_MESSAGE_TYPE;
        msg.nickname = "Tom";
        // The text is compared as is, its leading space included.
        msg.text = " 关注了主播";

        new PublicChatParser().parse(msg);

        // The spannable equals the text alone, so the nickname "Tom" is not added into it.
        assertEquals(msg.text, msg.spannable.toString());
    }
}
