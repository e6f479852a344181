/*
 * Install helpers for an upgrade flow: dp conversion, a ROM version read by reflection and cached
 * in OS_VERSION, size formatting, and launching the home screen or the system installer UI.
 * startAutoInstallApp reads the install-location setting to build install flags, then installs
 * through a package session or PackageInstallHelper with an observer. A failing return code or any
 * thrown error is recorded as a stat event, and the flow falls back to startApkInstallPage so the
 * user can install manually.
 */
package com.heytap.upgrade.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageInstallObserver;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;

import com.heytap.upgrade.install.SessionInstaller;
import com.heytap.upgrade.log.UpgradeLog;
import com.heytap.upgrade.stat.StatConstants;
import com.heytap.upgrade.stat.StatTracker;
import com.nearme.internal.install.PackageInstallHelper;

import java.io.File;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 升级工具类
 */
public class UpgradeUtils {
    /**
     * Compared against the system default install-location setting read in getInstallLocation.
     */
    public static final int APP_INSTALL_INTERNAL = 0x00000001;
    public static final int APP_INSTALL_EXTERNAL = 0x00000002;

    public static final String TAG = "upgrade_install";
    /**
     * Cache for getMobileRomVersion; it stays empty until a reflective read succeeds.
     */
    private static String OS_VERSION = "";

    public static int dip2px(Context context, float dip) {
        Context c = context.getApplicationContext();
        float dm = c.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel, e.g. 10dp at density 2.75 gives 27.5 + 0.5,
        // truncated to 28.
        return (int) (dip * dm + 0.5f);
    }

    public static Drawable getAppIcon(Context context) {
        try {
            return context.getApplicationInfo().loadIcon(context.getPackageManager());
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isBrandOsV3() {
        String version = getMobileRomVersion();
        return !TextUtils.isEmpty(version) &&
                (version.startsWith("v3") || version.startsWith("V3"));
    }

    public static String getMobileRomVersion() {
        // Retried on every call while the cache is empty; when the property is unset, the read
        // returns "0".
        if (TextUtils.isEmpty(OS_VERSION)) {
            try {
                Class<?> clz = Class.forName("android.os.SystemProperties");
                Method mth = clz.getMethod("get", String.class, String.class);
                OS_VERSION = (String) mth.invoke(clz, BrandProperties.getRomProp(), "0");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return OS_VERSION;
    }


    /** 格式化单位 */
    public static String formatSize(long size) {

        // Same ranges and rounding as AppUtils.formatSize, e.g. 1536 gives "1.5KB".
        if (size < 1024) {
            return String.valueOf(size) + "B";
        }
        if (size < 1024 * 1024) {
            return new DecimalFormat("###0.##").format(size / 1024.0f) + "KB";
        }
        if (size < 1024 * 1024 * 1024) {
            return new DecimalFormat("###0.##").format(size / (1024.0f * 1024)) + "MB";
        }
        // 如果文件大小大于1GB
        return new DecimalFormat("#######0.##").format(size / (1024.0f * 1024 * 1024)) + "GB";

    }

    /**
     * 启动安装页
     */
    public static void startApkInstallPage(Context context, File file) {
        UpgradeLog.w(TAG, "start manuel install");
        StatTracker.onEvent(StatConstants.AutoInstallEvents.MANULE_INSTALL_STARTED);
        Intent intent = new Intent();
        // setFlags replaces all flags, so it must come before addFlags; the read grant lets the
        // installer open the content URI.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri data = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT > 23) {
            data = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        intent.setDataAndType(data,
                "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 桌面Intent
     */
    public static void startHomePage(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 获取安装位置配置
     */
    private static int getInstallLocation(Context context) {
        int installLocation = 0;
        // -100 is the "not set" sentinel used as the lookup default throughout.
        int loc = -100;
        try {
            // The setting's key name is read reflectively from Settings.Secure below API 17 and
            // looked up in System and then Secure; from 17 it lives in Settings.Global. Any
            // failure leaves the sentinel, which becomes 0.
            if (Build.VERSION.SDK_INT < 17) {
                Class<?> clazz = ReflectUtil.getClassFromName("android.provider.Settings$Secure");
                String field = (String) ReflectUtil.getFieldValue(clazz, null, "DEFAULT_INSTALL_LOCATION");
                loc = Settings.System.getInt(context.getContentResolver(), field, -100);
                if (-100 == loc) {
                    loc = Settings.Secure.getInt(context.getContentResolver(), field, -100);
                }
            } else {
                Class<?> clazz = ReflectUtil.getClassFromName("android.provider.Settings$Global");
                String field = (String) ReflectUtil.getFieldValue(clazz, null, "DEFAULT_INSTALL_LOCATION");
                loc = Settings.Global.getInt(context.getApplicationContext().getContentResolver(), field, -100);
            }
        } catch (Throwable e) {
        }
        if (-100 != loc) {
            installLocation = loc;
        }
        return installLocation;
    }

    /**
     * 自动安装apk
     */
    public static void startAutoInstallApp(final Context context, final File apkFile) {
        UpgradeLog.w(TAG, "start auto install " + apkFile.getAbsolutePath());
        StatTracker.onEvent(StatConstants.AutoInstallEvents.AUTO_INSTALL_STARTED);
        // getInstallLocation是使用Reflect方式
        int preference = getInstallLocation(context);
        // Base flags are always 2; internal preference adds 16 (giving 18), external adds 8
        // (giving 10), and any other value adds nothing.
        int flags = 2;

        if (preference == APP_INSTALL_INTERNAL) {
            /* install on internal storage */
            flags |= 16;
        } else if (preference == APP_INSTALL_EXTERNAL) {
            /* install on external storage */
            flags |= 8;
        } else {
            /* install auto */
        }

        Uri mPackageURI = Uri.fromFile(apkFile);
        // 安装成功和安装失败的回调
        final IPackageInstallObserver.Stub installObserver = new IPackageInstallObserver.Stub() {
            // Callback when installation is done
            @Override
            public void packageInstalled(String packageName, int returnCode) throws RemoteException {
                // Only return code 1 is treated as success; any other code is logged with its
                // value and falls back to the manual installer page.
                if (returnCode != 1) {
                    Map<String, String> statMap = new HashMap<>();
                    statMap.put(StatConstants.AutoInstallEvents.KEY_REMARK, "failed flag : " + returnCode);
                    StatTracker.onEvent(StatConstants.AutoInstallEvents.AUTO_INSTALL_FAILED, statMap);
                    UpgradeLog.w(TAG, "auto install failed ,code : " + returnCode);
                    startApkInstallPage(context.getApplicationContext(), apkFile);
                } else {
                    StatTracker.onEvent(StatConstants.AutoInstallEvents.AUTO_INSTALL_SUCCESS);
                    UpgradeLog.w(TAG, "auto install success ");
                }

            }
        };
        try {
            // Either path reports back through the same observer, so success and failure handling
            // is identical.
            if (SessionInstaller.useSessionInstall(context)) {
                SessionInstaller.installViaPackageSession(context, apkFile, installObserver, flags);
            } else {
                PackageInstallHelper.installPackage(context.getPackageManager(),
                        mPackageURI,
                        installObserver,
                        flags,
                        null);
            }

        } catch (Throwable e) {
            // Anything thrown while starting the install, including reflection or permission
            // errors, is recorded and leads to the same manual-install fallback as a failed return
            // code.
            UpgradeLog.w(TAG, "auto install exception : " + e);
            Map<String, String> statMap = new HashMap<>();
            statMap.put(StatConstants.AutoInstallEvents.KEY_REMARK, e.getMessage());
            StatTracker.onEvent(StatConstants.AutoInstallEvents.AUTO_INSTALL_FAILED, statMap);
            startApkInstallPage(context.getApplicationContext(), apkFile);
        }
    }
}
