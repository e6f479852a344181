/*
 * Reads the permissions that this app declares. getPermissionList searches the installed packages
 * for the one whose name matches the context's package and returns its requested permissions.
 * getPermission checks whether a given name is in that list. This reflects declared permissions,
 * not whether they were granted.
 */
package com.duowan.qa.ybug.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionUtil {
    public static boolean getPermission(Context context, String permission) {
        List<String> list = getPermissionList(context);
        return list.contains(permission);
    }

    /**
     * Returns an empty ArrayList when nothing is requested; otherwise it returns a fixed-size list
     * backed by the package's array.
     */
    public static List<String> getPermissionList(Context context) {
        List<String> list = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (PackageInfo info : pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
            if (info.packageName.equals(context.getPackageName()) && info.requestedPermissions != null && info.requestedPermissions.length > 0) {
                list = Arrays.asList(info.requestedPermissions);
            }
        }
        return list;
    }
}
