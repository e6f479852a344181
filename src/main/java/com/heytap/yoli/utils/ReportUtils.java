package com.heytap.yoli.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Before Android Q a statistics event carries the phone's device id, which the app may read only
 * with the phone-state permission; events are held back until it is granted.
 */
public class ReportUtils {

    public static boolean canReportNow(Context context) {
        return context != null && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);
    }
}
