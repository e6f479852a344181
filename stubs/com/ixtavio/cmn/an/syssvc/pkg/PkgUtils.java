// Stand-in for the ad SDK's package helper (com.ixtavio.cmn.an.syssvc.pkg; not served): asks
// PackageManager about installed apps and starts an app's launcher activity.
package com.ixtavio.cmn.an.syssvc.pkg;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class PkgUtils {

    private PkgUtils() {
    }

    private static PackageInfo packageInfo(Context context, String pkg) {
        try {
            return context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean hasPkgInstalled(Context context, String pkg) {
        return pkg != null && packageInfo(context, pkg) != null;
    }

    /** -1 when the package is not installed. */
    @SuppressWarnings("deprecation")
    public static int getAppVerCode(Context context, String pkg) {
        PackageInfo info = packageInfo(context, pkg);
        return info == null ? -1 : info.versionCode;
    }

    public static String getAppVerName(Context context, String pkg) {
        PackageInfo info = packageInfo(context, pkg);
        return info == null ? "" : info.versionName;
    }

    public static List<String> getAllInstalledPkgName(Context context) {
        List<String> names = new ArrayList<>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            names.add(info.packageName);
        }
        return names;
    }

    public static ApplicationInfo getApplicationInfo(Context context, String pkg) {
        PackageInfo info = packageInfo(context, pkg);
        return info == null ? null : info.applicationInfo;
    }

    public static boolean isActivityExists(Context context, Intent intent) {
        return intent != null && intent.resolveActivity(context.getPackageManager()) != null;
    }

    /** Starts the package's launcher activity; false when it has none. */
    public static boolean launchAppHomePage(Context context, String pkg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
