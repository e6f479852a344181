/*
 * Checks that initializing PluginEntryPoint registers UnionFansClubCoreImpl as the FansClubCore in
 * the Darts table. It also checks that this core turns a fan club page response, posted on the
 * EventBus inside a ProtocolWrapper, into a FanClubPageRspEvent with the same extend map and tips.
 * The app context is set before initialize runs. The main looper is idled before the subscription
 * is disposed, so work queued there has run before the events are counted.
 */
package com.yy.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.yy.android.small.plugin.PluginManager;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.fansclub.core.FanClubProtocols;
import com.yy.mobile.fansclub.core.FansClubCore;
import com.yy.mobile.fansclub.core.UnionFansClubCoreImpl;
import com.yy.mobile.fansclub.event.FanClubPageRspEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PluginEntryPointTest {

    @Test
    public void revenuePluginCoreTurnsFanClubPageResponseIntoEvent() {
        // The global config gets its context before any core is built by initialize.
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());

        // As TeldaFenSdk.activePlugin starts each entry point.
        PluginEntryPoint.INSTANCE.initialize(PluginManager.INSTANCE);
        FansClubCore core = DartsApi.getDartsNullable(FansClubCore.class);
        // Only the union implementation passes; a null lookup fails too, since null is an instance
        // of no class.
        assertTrue(core instanceof UnionFansClubCoreImpl);

        List<FanClubPageRspEvent> events = new ArrayList<>();
        // Subscribed before the post, so the event raised from the response lands in events.
        Disposable subscription = EventBus.getDefault().register(FanClubPageRspEvent.class).subscribe(events::add);
        FanClubProtocols.FanClubPageRsp rsp = new FanClubProtocols.FanClubPageRsp();
        rsp.getExtend().put("anchorId", "42");
        rsp.getTips().add("open the club");
        // Posted wrapped, as protocol responses travel on the bus; the core is expected to unwrap
        // it and raise the page event.
        EventBus.getDefault().post(new ProtocolWrapper(rsp));
        ShadowLooper.idleMainLooper();
        // Disposed only after idling, otherwise an event still queued on the main looper would be
        // missed.
        subscription.dispose();

        // Exactly one event; a second would mean the response was handled twice.
        assertEquals(1, events.size());
        assertEquals("42", events.get(0).getExtend().get("anchorId"));
        assertEquals("open the club", events.get(0).getTips().get(0));
    }
}
