package com.yy.mobile.ui.richtop.core;

import static org.junit.Assert.assertEquals;

import com.duowan.mobile.entlive.events.LongEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.yyprotocol.core.Uint64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        TestObserver<LongEvent> entry = PluginBus.INSTANCE.get().register(LongEvent.class).test();
        RichTopProtocols.QueryWeekTotalRsp reply = new RichTopProtocols.QueryWeekTotalRsp();
        reply.total = new Uint64(1234L);

        core.onReceive(new ProtocolWrapper(reply));

        assertEquals(1234L, entry.values().get(0).longValue);
    }
}
