package com.yy.mobile.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;

/**
 * Opens the system screen where the user turns this app's notifications on.
 */
public class NotificationSettingUtil {
    private static final String TAG = "NotificationSettingUtil";

    /**
     * The app's notification settings (Android O and later), else the app's details screen.
     */
    public static void startNotificationManager() {
        Context context = BasicConfig.getInstance().getAppContext();
        if (context == null) {
            MLog.error(TAG, "startNotificationManager: no app context");
            return;
        }
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            MLog.error(TAG, "startNotificationManager failed", e);
        }
    }
}
