/*
 * Starts VideoPushService with the TEST action once the privacy flags are set and the app is
 * initialised, then waits until the NotificationManager shadow holds at least one notification.
 */
package com.heytap.yoli.push;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;

import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.yoli.App;
import com.heytap.yoli.AppStart;
import com.heytap.yoli.init.AppInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The push test action, sent as the developer page's push test dialog sends it (no task id), posts
 * its notification; the message is of the important level, which no quiet hours hold back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class VideoPushServiceTest {

    @Test
    public void testActionPostsItsNotification() {
        Application app = RuntimeEnvironment.getApplication();
        // The privacy and state flags are written before AppInitializer.init, so init runs as it
        // does after a user has agreed.
        AppPrefs.putPrivacyFlag("privacyAgree");
        AppPrefs.putStateFlag(true);
        AppInitializer.instance.init();
        // The extras go on an explicit Intent aimed at VideoPushService, so startCommand delivers
        // them directly; TestContent carries the whole message as one JSON string.
        Intent test = new Intent("com.heytap.yoli.mcs.action.TEST").setClass(app, VideoPushService.class)
                .putExtra("TestMessageId", 1).putExtra("TestGlobalId", "test-1")
                .putExtra("TestContent", "{\"rule\":\"video_rule_view_activity\",\"title\":\"A new video\",\"timeout\":24,"
                        + "\"isolated\":true,\"force\":1,\"content\":\"Watch it now\",\"targetUrl\":\"https://video.example/v1\","
                        + "\"level\":1,\"style\":0,\"appPushStyle\":0,\"autoDismissTime\":5000,\"backUrl\":\"\"}");

        // startCommand(0, 1) passes no flags and start id 1, as for a first start of the service.
        Robolectric.buildService(VideoPushService.class, test).create().startCommand(0, 1);

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The notification can be posted after further work on the main looper, so the test waits
        // for it instead of asserting immediately.
        AppStart.idleUntil("the notification", () -> !shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
