package com.heytap.yoli.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.heytap.mid_kit.common.bean.VideoPushMessage;
import com.heytap.mid_kit.common.image.ImageLoader2;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.yoli.App;
import com.heytap.yoli.feature.topic.ui.TopicActivity;
import com.heytap.yoli.init.AppInitializer;
import com.heytap.yoli.maintab.ui.SplashActivity;
import com.heytap.yoli.plugin.maintabact.MainTabActivity;
import com.heytap.yoli.push.MCSBridgeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

/**
 * Links and pushes through the app's own router, from the app's start: the route tables are
 * registered when the app starts ARouter, so a cold link goes bridge, splash, main tab and on to
 * its page, and a push for the main page, tapped while the main tab is open, brings the main tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DeepLinkRouteTest {
    private Application app;
    private ActivityController<MainTabActivity> mainTab;

    @Before
    public void startAfterConsent() {
        app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = new File(app.getFilesDir(), "lib").getPath();
        ImageLoader2.getInstance(app);
        AppPrefs.putPrivacyFlag("privacyAgree");
        AppPrefs.putStateFlag(true);
        AppPrefs.putIsFirstUse(false);
        AppInitializer.instance.init();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** A link tapped while the app is not running, followed to the main tab, which routes it. */
    private Intent openCold(Intent link) {
        Robolectric.buildActivity(MCSBridgeActivity.class, link).create();
        Robolectric.buildActivity(SplashActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
        mainTab = Robolectric.buildActivity(MainTabActivity.class, main).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        return shadowOf(app).getNextStartedActivity();
    }

    /** Closes the main tab, which else would answer the next test's screens as the app's. */
    @After
    public void closeMainTab() {
        if (mainTab != null) {
            mainTab.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void coldLinkOpensTheTopicPageWithTheLinksId() {
        String link = "yoli://yoli.com/yoli/topic?id=T1";
        Intent page = openCold(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));

        assertEquals(TopicActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(link, page.getStringExtra("uri_data"));
        assertTrue(page.getBooleanExtra("from_deep_link", false));
        assertFalse(Robolectric.buildActivity(TopicActivity.class, page).setup().get().isFinishing());
    }

    @Test
    public void warmPushForTheMainPageBringsTheMainTab() {
        openCold(new Intent(Intent.ACTION_VIEW, Uri.parse("yoli://yoli.com/yoli/topic?id=T1")));
        VideoPushMessage push = new VideoPushMessage();
        push.setUrl("yoli://main");

        Robolectric.buildActivity(MCSBridgeActivity.class, new Intent(app, MCSBridgeActivity.class)
                .putExtra("pushData", push).putExtra("from_app_push", true)).create();

        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("yoli://yoli.com/yoli/main/rec", main.getDataString());
        assertTrue(main.hasExtra("pushData"));
        assertTrue(main.getBooleanExtra("from_app_push", false));
    }
}
