package com.heytap.live.business_module.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * A live-room jump goes to LauncherService as a flag_goto_live command carrying the room's ids.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveJumperTest {

    @Test
    public void jumpToLiveStartsLauncherServiceWithTheRoom() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LiveJumper.INSTANCE.jumpToLive(11L, 22L, "cover", "stream", app, "page");

        Intent intent = null;
        long deadline = System.currentTimeMillis() + 5000;
        while (intent == null && System.currentTimeMillis() < deadline) {
            intent = Shadows.shadowOf(app).getNextStartedService();
            if (intent == null) {
                Thread.sleep(10);
            }
        }
        assertNotNull(intent);
        assertEquals(ServiceConstants.LAUNCHER_SERVICE, intent.getComponent().getClassName());
        assertEquals(LiveConstants.FLAG_GOTO_LIVE, intent.getStringExtra("service_flag"));
        assertEquals(11L, intent.getLongExtra(LiveConstants.KEY_SID, -1));
        assertEquals(22L, intent.getLongExtra(LiveConstants.KEY_SSID, -1));
        assertEquals("page", intent.getStringExtra(LiveConstants.KEY_PAGE_ID));
    }
}
