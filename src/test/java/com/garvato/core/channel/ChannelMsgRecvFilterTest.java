package com.garvato.core.channel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garvato.core.gift.GiftChannelMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The speaking-interval rule that the public chat and danmu parsers run each message through: a
 * uid's second plain message inside the interval is dropped, gifts always pass, and an interval of
 * 0 turns the rule off.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelMsgRecvFilterTest {

    private static ChannelMessage message(ChannelMessage m, long uid, String text) {
        m.uid = uid;
        m.text = text;
        return m;
    }

    @Test
    public void secondMessageInsideTheIntervalIsDropped() {
        ChannelMsgRecvFilter filter = new ChannelMsgRecvFilter();

        assertFalse(filter.filter(message(new PublicChatMessage(), 7L, "a"), 0));
        assertFalse(filter.filter(message(new PublicChatMessage(), 7L, "first"), 60));
        assertTrue(filter.filter(message(new PublicChatMessage(), 7L, "again"), 60));
        assertFalse(filter.filter(message(new PublicChatMessage(), 8L, "other uid"), 60));
        assertFalse(filter.filter(message(new GiftChannelMessage(), 7L, "gift"), 60));

        filter.clear();
        assertFalse(filter.filter(message(new PublicChatMessage(), 7L, "after clear"), 60));
    }
}
