/*
 * Wraps two protocol messages in ProtocolWrapper and hands them to RichTopCoreImpl.onReceive. It
 * checks what the core posts on PluginBus: the weekly total as a LongEvent and the hour-rank
 * push's nick as a UserSessionEvent. The push is written as raw bytes and decoded with unString,
 * so its field order is tested too.
 */
package com.yy.mobile.ui.richtop.core;

import static org.junit.Assert.assertEquals;

import com.duowan.mobile.entlive.events.LongEvent;
import com.duowan.mobile.entlive.events.UserSessionEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import io.reactivex.observers.TestObserver;

/**
 * The weekly contribution total, as the channel hands its reply to the rich-top core, reaches the
 * rich-top entry as a LongEvent.
 */
@RunWith(RobolectricTestRunner.class)
public class RichTopCoreImplTest {

    @Test
    public void weeklyTotalReplyReachesTheRichTopEntry() {
        RichTopCoreImpl core = new RichTopCoreImpl();
        // Subscribing before onReceive is what captures the event.
        TestObserver<LongEvent> entry = PluginBus.INSTANCE.get().register(LongEvent.class).test();
        RichTopProtocols.QueryWeekTotalRsp reply = new RichTopProtocols.QueryWeekTotalRsp();
        // A total of 1234 should come out unchanged as longValue 1234.
        reply.total = new Uint64(1234L);

        core.onReceive(new ProtocolWrapper(reply));

        // The check reads only the first event, so at least one must have been posted.
        assertEquals(1234L, entry.values().get(0).longValue);
    }

    @Test
    public void hourRankPushReachesTheRichTopEntry() {
        RichTopCoreImpl core = new RichTopCoreImpl();
        TestObserver<UserSessionEvent> entry = PluginBus.INSTANCE.get().register(UserSessionEvent.class).test();
        // The fields go in this order: two uint32 values, the nick, four more uint32 values, then
        // a string map. unString must read the same order, or "anchor" would not land in the nick.
        PacketWriter pw = new PacketWriter().push(new Uint32(1)).push(new Uint32(7)).push("anchor")
                .push(new Uint32(3)).push(new Uint32(10)).push(new Uint32(20)).push(new Uint32(1));
        // The string map is written last, after the fixed fields.
        Marshaller.marshalMapStringString(pw, Collections.singletonMap("k", "v"));
        HourRankProtocols.HourRankPush push = new HourRankProtocols.HourRankPush();
        // The push is decoded from bytes rather than filled field by field.
        push.unString(new PackBytes(pw.toBytes()));

        core.onReceive(new ProtocolWrapper(push));

        assertEquals("anchor", entry.values().get(0).mNickName);
    }
}
