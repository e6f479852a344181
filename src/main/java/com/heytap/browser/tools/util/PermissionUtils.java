/*
 * Checks and requests runtime permissions for the current process. checkPermission tests the
 * permission against this process's pid and uid. grantRuntimePermission uses that check first and,
 * only when it fails, tries to grant the permission through PackageManager by reflection.
 */
package com.heytap.browser.tools.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.UserHandle;

import com.heytap.browser.common.log.CommonLog;

import java.lang.reflect.Method;

/**
 * 权限相关的辅助函数.
 *
 */
public class PermissionUtils {
    private static final String TAG = "PermissionUtils";

    public static boolean checkPermission(Context context, String permissionStr) {
        return checkSelfPermission(context, permissionStr) == PackageManager.PERMISSION_GRANTED;
    }

    private static int checkSelfPermission(Context pContext, String permissionName) {
        // A null name throws IllegalArgumentException instead of returning a denied result.
        if (permissionName == null) {
            throw new IllegalArgumentException("permission is null");
        }
        return pContext.checkPermission(permissionName, android.os.Process.myPid(), android.os.Process.myUid());
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Below API 23 nothing is requested, so the activity receives no permission-result
        // callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        }
    }

    public static boolean grantRuntimePermission(Context context, String permission) {
        if (checkPermission(context, permission)) {
            return true;
        } else {
            PackageManager pm = context.getPackageManager();
            try {
                // Looked up by name with a (package name, permission, UserHandle) signature. Any
                // Throwable, such as a missing method or a rejected call, is logged and gives
                // false. A true result only means invoke returned without throwing.
                Method method =
                    PackageManager.class.getMethod(
                            "grantRuntimePermission",
                            String.class,
                            String.class,
                            UserHandle.class);

                method.invoke(
                        pm,
                        context.getPackageName(),
                        permission,
                        Binder.getCallingUserHandle());
                return true;
            } catch (Throwable t) {
                CommonLog.w(TAG, "grantRuntimePermission: %s", t.getMessage());
                return false;
            }
        }
    }
}
