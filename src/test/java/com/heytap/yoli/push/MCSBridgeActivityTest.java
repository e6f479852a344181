package com.heytap.yoli.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.maintab.ui.SplashActivity;
import com.heytap.yoli.route.VideoRouteInterceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A web deep link in the older yoli://main form, opened while no main tab exists, goes through the
 * bridge to the splash with the link rewritten to the current form and marked as a web deep link.
 */
@RunWith(RobolectricTestRunner.class)
public class MCSBridgeActivityTest {

    @Test
    public void coldDeepLinkGoesToSplashRewritten() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().setAppContext(app);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yoli://main?id=7"));

        MCSBridgeActivity bridge = Robolectric.buildActivity(MCSBridgeActivity.class, link).create().get();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("yoli://yoli.com/yoli/main/rec?id=7", next.getDataString());
        assertTrue(VideoRouteInterceptor.isFromMCSBridge(next));
        assertTrue(VideoRouteInterceptor.isFromWebDeepLink(next));
        assertTrue(bridge.isFinishing());
    }
}
