package com.heytap.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.heytap.live.business_module.service.LauncherService;
import com.heytap.live.common_business.im.LiveTIMManager;
import com.heytap.live.common_business.im.ResultCallback;
import com.heytap.live.db.AppDatabase;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.tencent.imsdk.BaseConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The live tab starts the live process through LiveApplication: its launcher service, with the
 * login flag; the process's start runs through, the IM SDK on its stand-in native library.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveApplicationTest {

    @Test
    public void startInitLiveProcessStartsTheLauncherUnlessOnlyKeepingAliveAndNoLiveProcessRuns() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().setAppContext(app);

        // Keep-alive only: no ":live" process runs, so nothing is started.
        LiveApplication.startInitLiveProcess(app, true, true);
        Thread.sleep(300);
        assertNull(shadowOf(app).peekNextStartedService());

        LiveApplication.startInitLiveProcess(app, true, false);
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(100);
            started = shadowOf(app).getNextStartedService();
        }
        assertEquals(LauncherService.class.getName(), started.getComponent().getClassName());
        assertEquals("flag_app_launcher", started.getStringExtra("service_flag"));
        assertTrue(started.getBooleanExtra("need_login", false));
    }

    @Test
    public void theLiveProcessStartRunsThroughAndTheImLoginFailsAsWithoutAConnection() {
        Application app = RuntimeEnvironment.getApplication();
        LiveApplication.Companion.init(app, "yy", "video", false, null, null);
        assertNotNull(AppDatabase.Companion.getInstance());

        final int[] failure = {0};
        LiveTIMManager.INSTANCE.login("viewer", "sig", new ResultCallback() {
            @Override public void onSuccess(Object data) { failure[0] = -1; }
            @Override public void onError(int code, String message) { failure[0] = code; }
        });
        ShadowLooper.idleMainLooper();
        assertEquals(BaseConstants.ERR_SDK_NET_DISCONNECT, failure[0]);
        assertFalse(LiveTIMManager.INSTANCE.isLoggedIn());
    }
}
