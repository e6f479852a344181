/*
 * Checks that HpInitManager.startAsyncInit calls the listener's onPluginInitFinish exactly once
 * and leaves isFinishRan true.
 */
package com.yy.mobile.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HpInitManagerTest {

    @Test
    public void theAutoloadRequestFinishesInitAndTellsTheListener() {
        AtomicInteger finished = new AtomicInteger();
        HpInitManager.PluginLoadListener listener = new HpInitManager.PluginLoadListener() {
            // The loading show and hide callbacks are ignored; only the finish count is checked.
            @Override
            public void showPluginLoading(boolean bFromReqLoading) {
            }

            @Override
            public void hidePluginLoading(boolean bFromReqLoading) {
            }

            @Override
            public void onPluginInitFinish() {
                finished.incrementAndGet();
            }
        };
        // The assertions follow the call directly with no looper idling, so the test expects the
        // finish callback to have run by the time startAsyncInit returns.
        HpInitManager.INSTANCE.startAsyncInit(listener);

        assertEquals(1, finished.get());
        assertTrue(HpInitManager.INSTANCE.isFinishRan());
    }
}
