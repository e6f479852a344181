/*
 * Runs PushStatusReportTask once after the app's own startup and captures each params map that
 * ModelStat hands to its extra-data callback. The test reads the app's installed callback by
 * reflection, swaps in a recording one, and puts the original back in finally. Only the
 * phone-state permission is granted, so the report should show phone granted and storage denied,
 * with notifications on.
 */
package com.heytap.yoli.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.statistics.StatisticsSdk;
import com.heytap.yoli.App;
import com.heytap.yoli.init.AppInitializer;
import com.heytap.yoli.statistic_api.stat.ModelStat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The daily report that the poll manager runs: the user's settings stat carries the notification
 * switch and the state of the two permissions it checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PushStatusReportTaskTest {

    @Test
    public void dailyRunReportsNotificationAndPermissionState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app's start, as on a device (Fresco's loader reads the native library folder).
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getPath();
        // Both flags are stored before AppInitializer.init runs, so initialisation starts with
        // them already in place.
        AppPrefs.putPrivacyFlag("privacyAgree");
        AppPrefs.putStateFlag(true);
        AppInitializer.instance.init();
        // Statistics on, as the app's start leaves them.
        StatisticsSdk.setSwitchOn(app, true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        List<Map<String, String>> fired = new ArrayList<>();
        // sExtraDataCallback has no getter, so reflection reads it; it is static (read with a null
        // target), which is why the original must be kept to restore.
        Field callback = ModelStat.class.getDeclaredField("sExtraDataCallback");
        callback.setAccessible(true);
        ModelStat.ExtraDataCallback appCallback = (ModelStat.ExtraDataCallback) callback.get(null);
        ModelStat.setExtraDataCallback(new ModelStat.ExtraDataCallback() {
            @Override
            public void onAddExtraData(Map<String, String> params) {
                fired.add(params);
            }

            @Override
            public long getSessionValidTime() {
                return 30;
            }
        });

        // The finally restores the app's callback even if run throws; without it, the recording
        // callback would stay installed on the static field for later code in the same sandbox.
        try {
            PushStatusReportTask.INSTANCE.run();
        } finally {
            ModelStat.setExtraDataCallback(appCallback);
        }

        assertFalse(fired.isEmpty());
        // The first fired map is taken as the settings stat. Values are strings, so the expected
        // permission states go through String.valueOf of the PackageManager constants, which are 0
        // for granted and -1 for denied.
        Map<String, String> settings = fired.get(0);
        assertEquals("true", settings.get("notificationStatus"));
        assertEquals(String.valueOf(PackageManager.PERMISSION_GRANTED), settings.get("phonePermission"));
        assertEquals(String.valueOf(PackageManager.PERMISSION_DENIED), settings.get("storagePermission"));
    }
}
