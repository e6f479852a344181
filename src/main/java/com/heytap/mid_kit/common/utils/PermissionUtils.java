/*
 * Requests single runtime permissions from an activity or fragment and checks whether one is
 * already granted.
 */
package com.heytap.mid_kit.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

@Deprecated
public class PermissionUtils {
    /**
     * Both request overloads use this code, so the matching onRequestPermissionsResult callback
     * can recognize the reply by 101.
     */
    public static final int REQUEST_CODE_PERMISSION = 101;

    /**
     * 请求某一个权限
     *
     * @param activity
     * @param core
     */
    public static void requestPermissionsIfNecessary(Activity activity, String core) {
        // The request is made unconditionally; checkPermission is the separate grant check.
        ActivityCompat.requestPermissions(activity, new String[]{core}, REQUEST_CODE_PERMISSION);
    }

    public static void requestPermissionsIfNecessary(Fragment fragment, String core) {
        // This overload delivers the result to the fragment's own callback rather than the
        // activity's.
        fragment.requestPermissions(new String[]{core}, REQUEST_CODE_PERMISSION);
    }

    /**
     * 判断某一个权限是否已授予
     *
     * @param context
     * @param permission
     * @return
     */
    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
