/*
 * Feeds SettingCoreImpl two replies in order, a push setting result and an anchor auth reply, and
 * collects what the core posts on the PluginBus for each. Both subscriptions are made before the
 * core exists and are disposed before the asserts. Only events from these two onReceive calls are
 * counted, each expected exactly once.
 */
package com.garvato.core.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvato.core.mobilelive.MobileLiveProtocol;
import com.yy.mobile.plugin.main.events.AnchorAuthResultEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.ResultUidStatus;
import com.yy.mobile.plugin.pluginunionmain.PluginBus;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SettingCoreImplTest {

    @Test
    public void pushUpdateAndAnchorAuthRepliesArePostedOnThePluginBus() {
        List<ResultUidStatus> pushResults = new ArrayList<>();
        List<AnchorAuthResultEvent> authResults = new ArrayList<>();
        Disposable push = PluginBus.INSTANCE.get().register(ResultUidStatus.class, false, true).subscribe(pushResults::add);
        Disposable auth = PluginBus.INSTANCE.get().register(AnchorAuthResultEvent.class, false, true).subscribe(authResults::add);
        SettingCoreImpl core = new SettingCoreImpl();

        SettingProtocols2.SettingResultRsp update = new SettingProtocols2.SettingResultRsp();
        update.result = new Uint32(0);
        update.uid = new Uint32(5);
        update.subId = new Uint32(2);
        core.onReceive(new ProtocolWrapper(update));
        MobileLiveProtocol.PAnchorSimpleAuthRsp authRsp = new MobileLiveProtocol.PAnchorSimpleAuthRsp();
        // Only level is set in extendInfo. A level of 1 is expected to give a true auth result.
        authRsp.extendInfo.put("level", "1");
        core.onReceive(new ProtocolWrapper(authRsp));
        push.dispose();
        auth.dispose();

        assertEquals(1, pushResults.size());
        assertEquals(2, pushResults.get(0).getStatus());
        // subId 2 is expected both as the status posted on the bus and as the push status the core
        // keeps.
        assertEquals(2, core.getPushStatus());
        assertEquals(1, authResults.size());
        assertTrue(authResults.get(0).getAuthResult());
    }
}
