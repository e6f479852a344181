/*
 * Sends an open-operation set-state reply with result 0 to ParentsModeCoreImpl. It checks both the
 * core's own mode flag and the single CallbackResult the core posts on the default EventBus. The
 * app context is set before the core is made, as the app's start does.
 */
package com.garvato.core.parentsmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.yy.mobile.EventBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.event.CallbackResult;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.yyprotocol.core.Uint32;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ParentsModeCoreImplTest {

    @Test
    public void openReplyTurnsParentsModeOnAndTellsTheSettingsScreen() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        ParentsModeCoreImpl core = new ParentsModeCoreImpl();
        List<CallbackResult> results = new ArrayList<>();
        // Results go into a plain list through a subscription on the shared bus. The subscription
        // is disposed before the asserts, so posts made after this test's call are not counted.
        Disposable subscription = EventBus.getDefault().register(CallbackResult.class).subscribe(results::add);

        ParentsModeProtocols.SetStateRsp rsp = new ParentsModeProtocols.SetStateRsp();
        rsp.result = new Uint32(0);
        rsp.operation = ParentsModeStates.OPEN_OPERATION;
        core.onReceive(new ProtocolWrapper(rsp));
        // Draining the main looper runs any posting queued on it before the subscription is
        // dropped; without this the list could still be empty.
        ShadowLooper.idleMainLooper();
        subscription.dispose();

        assertTrue(core.isParentMode());
        // ParentsModeActivity shows the mode state for DEFAULT_STATE results; 0 means on.
        assertEquals(1, results.size());
        assertEquals(CallbackResult.DEFAULT_STATE, results.get(0).getState());
        assertEquals(0, results.get(0).getModeResult());
    }
}
