package com.heytap.yoli.plugin.localvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import com.heytap.yoli.App;
import com.heytap.yoli.AppStart;
import com.heytap.yoli.ContentServerTestRunner;
import com.heytap.yoli.ScreenSteps;
import com.heytap.yoli.plugin.localvideo.detail.ui.LocalVideoPlayActivity;
import com.heytap.yoli.plugin.localvideo.detail.ui.LocalVideoPlayLauncher;
import com.heytap.yoli.plugin.maintabact.MainTabActivity;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.time.Duration;
import java.util.Arrays;

/**
 * The started app's local tab on a phone with no videos says there are none; once storage access
 * is taken back it asks for it, and refused, says it may not read the videos, its hint opening the
 * settings page to allow it. A listed video's row opens the app's own player screen on its file.
 */
@RunWith(ContentServerTestRunner.class)
@Config(application = App.class)
public class LocalTabStatesTest {

    @Test
    public void localTabSaysThereAreNoVideosOrAsksForStorage() {
        // the phone's media store holds no video
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new LocalVideoPlayLauncherTest.TwoVideosOfOneDay() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor none = new MatrixCursor(projection);
                if (projection[0].startsWith("count")) {
                    none.addRow(new Object[] {0});
                }
                return none;
            }
        });
        MainTabActivity main = AppStart.toMainTab().get();
        // the storage the user allowed on the splash is the whole group, reading included
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        View page = ScreenSteps.openTab(main, "localvideo").getView();
        AppStart.idleUntil("the empty text alone", () -> ScreenSteps.find(page, "No local videos") != null
                && ScreenSteps.find(page, "No permission to read videos") == null);

        // storage access is taken back; back on the tab, it asks, and the user refuses
        shadowOf(main.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ScreenSteps.openTab(main, "homepage");
        ScreenSteps.openTab(main, "localvideo");
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertNotNull(request);
        int[] refused = new int[request.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
        AppStart.idleUntil("the permission text alone", () -> ScreenSteps.find(page, "No permission to read videos") != null
                && ScreenSteps.find(page, "No local videos") == null);
        ScreenSteps.find(page, "Allow storage access in Settings").performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertNotNull(settings);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    }

    @Test
    public void localTabRowOpensTheAppsPlayerOnItsVideo() throws InterruptedException {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new LocalVideoPlayLauncherTest.TwoVideosOfOneDay());
        ActivityController<MainTabActivity> app = AppStart.toMainTab();
        MainTabActivity main = app.get();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        View page = ScreenSteps.openTab(main, "localvideo").getView();
        AppStart.idleUntil("the rows", () -> ScreenSteps.find(page, "01:05") != null);

        // the user taps the row (the app takes no tap within 1.5 s of the tab's, and a tap is
        // taken once its frame is drawn)
        Thread.sleep(1600);
        ScreenSteps.tap(ScreenSteps.find(page, "01:05"));
        Intent player = ScreenSteps.nextStarted(main);
        // the local-video plug-in is built in: its player is the screen the app declares
        assertEquals(new ComponentName(main, LocalVideoPlayActivity.class), player.getComponent());
        LocalVideoInfo video = (LocalVideoInfo) player.getSerializableExtra(LocalVideoPlayLauncher.VIDEO_INFO_EXTRA);
        assertEquals("/sdcard/DCIM/v1.mp4", video.getLocalPath());
        // the user leaves the app; a minute on, it lets its list go (the next test is another phone)
        app.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
    }
}
