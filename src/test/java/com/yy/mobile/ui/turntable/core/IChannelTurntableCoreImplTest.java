/*
 * Feeds TurnTableResponse replies to IChannelTurntableCoreImpl.onReceive, telling them apart only
 * by secondaryId. Each outcome is read from one of three places: a PluginBus event, the static
 * TurnTableManager.entryInfo, or a callback registered under a reply id. Every field in extendInfo
 * travels as a string, and the tests check that numbers, "id=count" lists and JSON arrays in it
 * come out parsed.
 */
package com.yy.mobile.ui.turntable.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.duowan.mobile.entlive.events.LotteryEntryEvent;
import com.duowan.mobile.entlive.events.LotteryResultEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.ui.turntable.info.TurnTableLotteryResult;
import com.yy.mobile.yyprotocol.core.Uint32;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.observers.TestObserver;

/**
 * Turntable replies as the channel hands them to the core: a lottery reply reaches the wheel as a
 * parsed result, an entry reply becomes the shared entry info, a page's callback for a reply id is
 * answered once.
 */
@RunWith(RobolectricTestRunner.class)
public class IChannelTurntableCoreImplTest {

    /**
     * Sets only secondaryId on the reply. The tests put into extendInfo straight after, which
     * relies on a new response already holding a map.
     */
    private static TurnTableProtocols.TurnTableResponse reply(int secondaryId) {
        TurnTableProtocols.TurnTableResponse response = new TurnTableProtocols.TurnTableResponse();
        response.secondaryId = new Uint32(secondaryId);
        return response;
    }

    @Test
    public void lotteryReplyReachesTheWheelAsAResult() {
        IChannelTurntableCoreImpl core = new IChannelTurntableCoreImpl();
        TestObserver<LotteryResultEvent> wheel = PluginBus.INSTANCE.get().register(LotteryResultEvent.class).test();
        // Secondary id 15 is handled as a lottery reply and published to the wheel as a
        // LotteryResultEvent.
        TurnTableProtocols.TurnTableResponse response = reply(15);
        response.extendInfo.put("cost_type", "10");
        response.extendInfo.put("show_id", "3");
        // "added_gift" is a comma-separated list of giftId=count pairs, so "101=2,102=1" must
        // yield map entries 101→2 and 102→1.
        response.extendInfo.put("added_gift", "101=2,102=1");

        core.onReceive(new ProtocolWrapper(response));

        TurnTableLotteryResult result = wheel.values().get(0).lotteryResult;
        // No result key was sent, and the parsed result is expected to be 0.
        assertEquals(0, result.result);
        assertEquals(10, result.costType);
        assertEquals(3, result.showId);
        assertEquals(Integer.valueOf(2), result.addedGiftMap.get(101));
        assertEquals(Integer.valueOf(1), result.addedGiftMap.get(102));
    }

    @Test
    public void entryReplyFillsTheSharedEntryInfo() {
        IChannelTurntableCoreImpl core = new IChannelTurntableCoreImpl();
        TestObserver<LotteryEntryEvent> access = PluginBus.INSTANCE.get().register(LotteryEntryEvent.class).test();
        // Secondary id 42 is handled as the entry reply that fills TurnTableManager.entryInfo.
        TurnTableProtocols.TurnTableResponse response = reply(42);
        response.extendInfo.put("cfg_version", "7");
        response.extendInfo.put("status", "1");
        response.extendInfo.put("coupon_qty", "12");
        // Gifts and lottery configs arrive as JSON text inside the string map. The second config
        // has no turntable field, yet both configs are expected in lotteryCfgs.
        response.extendInfo.put("gifts", "[{\"id\":101,\"type\":2,\"num\":3,\"fragment_num\":5}]");
        response.extendInfo.put("lottery_cfgs", "[{\"times\":1,\"turntable\":\"wheel.png\"},{\"times\":10}]");

        core.onReceive(new ProtocolWrapper(response));

        // The posted event carries the very object that TurnTableManager holds statically, so
        // later readers of the static see this reply's data.
        assertEquals(TurnTableManager.entryInfo, access.values().get(0).entryInfo);
        assertEquals(1, TurnTableManager.entryInfo.status);
        assertEquals(12, TurnTableManager.entryInfo.coupon_qty);
        assertEquals(101, TurnTableManager.entryInfo.gifts.get(0).id);
        assertEquals(5, TurnTableManager.entryInfo.gifts.get(0).fragment_num);
        assertEquals(2, TurnTableManager.entryInfo.lotteryCfgs.size());
        assertEquals("wheel.png", TurnTableManager.entryInfo.lotteryCfgs.get(0).turntable);
    }

    @Test
    public void pageCallbackIsAnsweredOnceByItsReply() {
        IChannelTurntableCoreImpl core = new IChannelTurntableCoreImpl();
        List<String> answers = new ArrayList<>();
        // The callback is keyed by the reply id as a string, "11", matching the secondaryId of the
        // replies below.
        core.registerJSCommand("11", answers::add);

        // Two identical replies arrive, but only the first is expected to reach the callback, so
        // answering a registration consumes it.
        core.onReceive(new ProtocolWrapper(reply(11)));
        core.onReceive(new ProtocolWrapper(reply(11)));

        assertEquals(1, answers.size());
        // The answer is text that contains a "response_id" key.
        assertTrue(answers.get(0).contains("response_id"));
    }
}
