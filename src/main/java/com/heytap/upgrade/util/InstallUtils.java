/*
 * Helpers for an in-app upgrade: unit and size formatting, the app icon, a cached ROM version
 * lookup, and installing a downloaded APK. autoInstall builds install flags from the system
 * default install location. It then tries a silent install through InstallHelper when that is
 * available, or through PackageManagerProxy otherwise, with both paths reporting to one observer.
 * A non-success result or a thrown exception reports a statistics event and falls back to
 * manualInstall, which hands the file to the system installer screen through a VIEW intent. The
 * only shared state is the static romVersion cache.
 */
package com.heytap.upgrade.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageInstallObserver;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.heytap.upgrade.util.LogUtil;
import com.heytap.upgrade.stat.StatUtil;
import com.heytap.upgrade.c.StatsConstants;
import com.nearme.internal.api.PackageManagerProxy;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class InstallUtils {

    public static final String TAG = "upgrade_install";

    public static final int INSTALL_LOCATION_INTERNAL = 0x1;    // 内部存储空间
    public static final int INSTALL_LOCATION_EXTERNAL = 0x2;

    /**
     * Multiplies by the display density and adds 0.5 before the int cast, so positive values round
     * to nearest; for example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) ((dpValue * context.getApplicationContext().getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * 获得app图标
     */
    public static Drawable getAppIcon(Context context) {
        // Stays null when loading the icon throws, so callers must handle a null result.
        Drawable drawable = null;
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            drawable = applicationInfo.loadIcon(context.getPackageManager());
        } catch (Exception e) {
        }
        return drawable;
    }

    /**
     * An empty value means not read yet, so getRomVersion keeps retrying the lookup until it
     * stores a non-empty value.
     */
    private static String romVersion = "";

    public static boolean isV3Rom() {
        String version = getRomVersion();
        // The default "0" returned for a missing property never matches, so such devices report
        // false.
        return !TextUtils.isEmpty(version) && (version.startsWith("v3") || version.startsWith("V3"));
    }

    public static String getRomVersion() {
        // A missing property yields "0", which is non-empty and therefore cached; a reflection
        // failure leaves the cache empty and the next call tries again.
        if (TextUtils.isEmpty(romVersion)) {
            try {
                // SystemProperties is reached by reflection; its get method is static, so the
                // receiver passed to invoke is ignored.
                Class propClass = Class.forName("android.os.SystemProperties");
                romVersion = (String) propClass.getMethod("get", String.class, String.class).invoke(propClass, SystemPropertyKeys.getRomVersionKey(), "0");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return romVersion;
    }

    /**
     * Thresholds are 1024, 1024² and 1024³; values are shown with at most two decimals and
     * trailing zeros dropped, for example 1536 gives 1.5 and "1.5KB", and 5242880 gives "5MB".
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            return String.valueOf(size) + "B";
        } else if (size < 1048576) {
            return new DecimalFormat("###0.##").format(size / 1024f) + "KB";
        } else if (size < 1073741824) {
            return new DecimalFormat("###0.##").format(size / 1048576f) + "MB";
        } else {
            return new DecimalFormat("#######0.##").format(size / 1073741824f) + "GB";
        }
    }

    public static void manualInstall(final Context context, File file) {
        LogUtil.w(TAG, "start manuel install");
        StatUtil.reportUpgradeName(StatsConstants.PatchCodes.CODE_233);
        Intent intent = new Intent();
        // Lets the installer read the content URI that FileProvider hands out on newer releases.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Required because the context may not be an Activity, as in the fallback calls that pass
        // the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        Uri data = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            data = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }


    public static void goHome(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // Reads the system default install location; 0 when it is not set.
    private static int getDefaultInstallLocation(Context context) {
        // -100 is passed as the getInt default so an unset key can be told apart from a real
        // value.
        int installLocation = 0;
        int pos = 0;
        try {
            // Before API 17 the key is looked up in System and then in Secure; from API 17 it
            // lives in Global. In both cases the key name is read by reflection from the
            // DEFAULT_INSTALL_LOCATION field.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                String DEFAULT_INSTALL_LOCATION = (String) ReflectUtil.getFieldValue(ReflectUtil.findClass("android.provider.Settings$Secure"), null, "DEFAULT_INSTALL_LOCATION");
                installLocation = Settings.System.getInt(context.getContentResolver(), DEFAULT_INSTALL_LOCATION, -100);
                if (-100 == installLocation) {
                    installLocation = Settings.Secure.getInt(context.getContentResolver(), DEFAULT_INSTALL_LOCATION, -100);
                }
            } else {
                String DEFAULT_INSTALL_LOCATION = (String) ReflectUtil.getFieldValue(ReflectUtil.findClass("android.provider.Settings$Global"), null, "DEFAULT_INSTALL_LOCATION");
                installLocation = Settings.Global.getInt(context.getApplicationContext().getContentResolver(), DEFAULT_INSTALL_LOCATION, -100);
            }
        } catch (Throwable e) {

        }
        // If reflection throws before any getInt call, installLocation is still 0, and the result
        // is 0 as well.
        if (-100 != installLocation) {
            pos = installLocation;
        }
        return pos;
    }

    public static void autoInstall(final Context context, final File file) {
        LogUtil.w(TAG, "start auto install " + file.getAbsolutePath());
        StatUtil.reportUpgradeName(StatsConstants.PatchCodes.CODE_230);
        int location = getDefaultInstallLocation(context);
        // The flag starts at 0x2; location 1 adds 0x10 for a result of 0x12, location 2 adds 0x8
        // for a result of 0xA, and any other location leaves 0x2.
        int flag = 0x2;
        if (location == INSTALL_LOCATION_INTERNAL) {
            flag = flag | 0x10;
        } else if (location == INSTALL_LOCATION_EXTERNAL) {
            flag = flag | 0x8;
        }
        // Only the PackageManagerProxy path uses this URI; InstallHelper is given the File itself.
        final Uri packageURI = Uri.fromFile(file);

        // Falls back to the manual install when the silent install fails
        final IPackageInstallObserver.Stub observer = new IPackageInstallObserver.Stub() {
            public void packageInstalled(String packageName, int returnCode) throws android.os.RemoteException {
                // A returnCode of 1 counts as success; any other code is logged, reported as
                // CODE_231 with the code in the remark, and followed by the manual install.
                if (returnCode != 1) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put(StatsConstants.PatchCodes.REMARK_KEY, "failed flag : " + returnCode);
                    StatUtil.reportUpgradeEvent(StatsConstants.PatchCodes.CODE_231, map);
                    LogUtil.w(TAG, "auto install failed ,code : " + returnCode);
                    manualInstall(context.getApplicationContext(), file);
                } else {
                    StatUtil.reportUpgradeName(StatsConstants.PatchCodes.CODE_232);
                    LogUtil.w(TAG, "auto install success ");
                }
            }
        };
        // An exception from either install path leads to the same CODE_231 report, with the
        // exception message as the remark, and the same manual fallback as a failed observer
        // callback.
        try {
            if (com.heytap.upgrade.install.InstallHelper.isAvailable(context)) {
                com.heytap.upgrade.install.InstallHelper.install(context, file, observer, flag);
            } else {
                PackageManagerProxy.installPackage(context.getPackageManager(), packageURI, observer, flag, null);
            }
        } catch (Throwable e) {
            LogUtil.w(TAG, "auto install exception : " + e);
            Map<String, String> map = new HashMap<String, String>();
            map.put(StatsConstants.PatchCodes.REMARK_KEY, e.getMessage());
            StatUtil.reportUpgradeEvent(StatsConstants.PatchCodes.CODE_231, map);
            manualInstall(context.getApplicationContext(), file);
        }
    }

}
