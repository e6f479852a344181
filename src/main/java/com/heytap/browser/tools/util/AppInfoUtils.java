/*
 * Reads and caches the running app's version data, and answers queries about other installed
 * packages, running services and processes, and URLs that can launch an app. The version name and
 * code come from PackageManager and are cached in volatile statics under the class lock. The
 * about.txt text, the git hash taken from it and the full name built from manifest meta-data are
 * cached under sLock. getGitVersion gets its value only as a side effect of
 * getVersionNameWithFlag, and both that method and getFullVersionName fall back to getVersionName.
 * The build-type checks all test substrings of the cached version name, while the package, service
 * and URL queries make uncached system calls and report a failed lookup as false, null or -1.
 */
package com.heytap.browser.tools.util;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.heytap.browser.common.log.CommonLog;

import java.net.URISyntaxException;
import java.util.List;
import java.util.Locale;

public class AppInfoUtils {
    private static final String TAG = "a";
    private static final String BETA_TAG = "beta";
    private static final String ALPHA_TAG = "alpha";
    private static final String TEST = "test";
    private static final String MONKEY_TAG = "monkey";
    private static final String PERF_TAG = "perf";

    private static final String VERSION_COMMIT_KEY = "versionCommit";
    private static final String VERSION_DATE_KEY = "versionDate";
    /**
     * Lazily filled caches; once non-null, these three are returned from the fast path without
     * taking any lock.
     */
    private static String gitVersion;
    private static String fullVersionName;
    private static String versionNameWithFlag;
    /**
     * Volatile so the double-checked reads in getVersionName and getClientVersionCode see a value
     * written under the class lock; an empty name or a code of zero or less means not loaded yet.
     */
    private static volatile String versionName;
    private static volatile int clientVersionCode;
    /**
     * Guards the about.txt cache, gitVersion and fullVersionName; the version name and code lock
     * AppInfoUtils.class instead, so getFullVersionName and getVersionNameWithFlag hold sLock and
     * then the class lock when they call getVersionName.
     */
    private static final Object sLock = new Object();

    public static String getGitVersion(Context context) {
        // gitVersion is only assigned inside getVersionNameWithFlag, so a miss runs that method
        // first and then reads the field under sLock to see its write.
        if (gitVersion != null) {
            return gitVersion;
        }
        getVersionNameWithFlag(context);
        synchronized (sLock) {
            return gitVersion;
        }
    }

    /**
     * 版本号_Git_构建日期
     *
     * @param context 上下文
     * @return 版本号
     */
    public static String getFullVersionName(Context context) {
        if (fullVersionName != null) {
            return fullVersionName;
        }
        // There is no second null check inside the lock, so each thread that missed the fast path
        // rebuilds the name and the last write wins.
        synchronized (sLock) {
            ApplicationInfo ai = null;
            try {
                // A failed lookup leaves ai null, and the result falls back to the plain version
                // name.
                ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            } catch (final PackageManager.NameNotFoundException ignored) {
            }
            final String versionName = getVersionName(context);
            String commit = "";
            String date = "";
            if (ai != null && ai.metaData != null) {
                try {
                    final Bundle bundle = ai.metaData;
                    final Object commitObj = bundle.get(VERSION_COMMIT_KEY);
                    if (commitObj != null) {
                        commit = commitObj.toString();
                    }

                    final Object dateObj = bundle.get(VERSION_DATE_KEY);
                    if (dateObj != null) {
                        date = dateObj.toString();
                    }
                    // Missing entries stay empty strings, so versionName 1.2.3 with neither
                    // versionCommit nor versionDate in the meta-data gives 1.2.3__.
                    fullVersionName = String.format(Locale.US, "%s_%s_%s", versionName, commit, date);
                } catch (final Throwable e) {
                    // Any failure while reading the bundle falls back to the plain version name
                    // instead of a partial string.
                    fullVersionName = versionName;
                }
            } else {
                fullVersionName = versionName;
            }

        }
        return fullVersionName;
    }

    /**
     * 从apk的about.txt文件读取版本号和git版本
     *
     * @param context 上下文
     * @return versionName_git
     */
    public static String getVersionNameWithFlag(Context context) {
        if (versionNameWithFlag != null) {
            return versionNameWithFlag;
        }
        synchronized (sLock) {
            // The second check inside the lock means only one thread reads the asset, but every
            // thread that reached the lock still recomputes the git hash below.
            if (versionNameWithFlag == null) {
                String text = AssetFileUtils.readAssetFileText(context, "about.txt");
                // An empty or missing about.txt falls back to the package version name, which
                // getVersionName never returns empty.
                if (TextUtils.isEmpty(text)) {
                    text = getVersionName(context);
                }
                versionNameWithFlag = text == null ? "" : text;
                // Newlines are removed so that a line break in the asset does not end up in the
                // hash or in the returned text.
                versionNameWithFlag = versionNameWithFlag.replace("\n", "");
            }
            String sha = null;
            if (!TextUtils.isEmpty(versionNameWithFlag)) {
                // The hash is the second underscore-separated field: 1.2.3_ab12cd gives ab12cd,
                // while 1.2.3 or 1.2.3_ (split drops the trailing empty field) has no second
                // field, so gitVersion becomes none.
                String[] vn = versionNameWithFlag.split("_");
                if (vn.length >= 2) {
                    sha = vn[1] != null ? vn[1] : "";
                }
            }

            gitVersion = TextUtils.isEmpty(sha) ? "none" : sha;
        }
        return versionNameWithFlag;
    }

    /**
     * 获取版本名称
     *
     * @param context 上下文
     * @return 版本名称
     */
    public static String getVersionName(Context context) {
        // Double-checked: the volatile field is read again under the class lock so only one thread
        // queries PackageManager. A failed query or a null versionName leaves the field empty, and
        // the next call tries again.
        if (TextUtils.isEmpty(versionName)) {
            synchronized (AppInfoUtils.class) {
                if (TextUtils.isEmpty(versionName)) {
                    try {
                        final PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                        if (pi != null) {
                            versionName = pi.versionName;
                        }
                    } catch (final Throwable ignore) {
                    }
                }
            }
        }
        if (TextUtils.isEmpty(versionName)) {
            // This fallback means the result is never null or empty, so the build-type checks call
            // contains on it directly.
            return "1.0.0";
        }
        return versionName;

    }

    /**
     * 获取版本号,最多只取 maxLength 长度
     */
    public static String getVersionName(Context context, int maxLength) {
        String versionName = getVersionName(context);
        if (versionName == null || versionName.length() == 0) {
            versionName = "1.0.0";
        }

        // maxLength must not be negative, because substring would then throw; for example, 10.8.12
        // with maxLength 4 gives 10.8.
        return versionName.length() > maxLength ? versionName.substring(0, maxLength) : versionName;
    }

    /**
     * 是否为beta或alpha版本
     *
     * @param context 上下文
     * @return {@code true}为beta或alpha版本
     */
    public static boolean isBetaOrAlphaVersion(Context context) {
        String versionName = getVersionName(context);
        // These are case-sensitive substring tests, so 1.0.0test counts here as well as in
        // isTestVersion, while BETA does not match.
        return versionName.contains(BETA_TAG) || versionName.contains(ALPHA_TAG) || versionName.contains(TEST);
    }

    /**
     * 是否为测试版本
     *
     * @param context 上下文
     * @return {@code true}为测试版本
     */
    public static boolean isTestVersion(Context context) {
        return getVersionName(context).contains(TEST);
    }

    /**
     * 测试版本，用于monkey测试
     */
    public static boolean isMonkeyVersion(Context context) {
        return getVersionName(context).contains(MONKEY_TAG);
    }
    /**
     * 是否为perf类型的测试版本
     */
    public static boolean isPerfVersion(Context context) {
        return getVersionName(context).contains(PERF_TAG);
    }

    /**
     * 获取应用的版本码
     *
     * @param context 上下文
     * @return 版本码
     */
    public static int getClientVersionCode(Context context) {
        // Only positive codes are cached. A failed lookup or a reported code of zero is retried on
        // each call, and in that case the method returns 0.
        if (clientVersionCode <= 0) {
            synchronized (AppInfoUtils.class) {
                if (clientVersionCode <= 0) {
                    final PackageManager pm = context.getPackageManager();
                    try {
                        final PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                        if (pi != null) {
                            clientVersionCode = pi.versionCode;
                        }
                    } catch (final PackageManager.NameNotFoundException e) {
                        CommonLog.e(TAG, e, "getApplicationVersionCode");
                    }
                }
            }
        }
        return clientVersionCode;
    }

    /**
     * 判断服务是否启动
     */
    public static boolean isServiceRunning(Context context, String pkgName, String serviceName) {
        // Null or empty arguments return false before any system call is made.
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }
        if (TextUtils.isEmpty(serviceName)) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService;
        try {
            // Scans at most 500 running services, and a SecurityException from the platform is
            // reported as not running.
            runningService = manager.getRunningServices(500);
            if (runningService == null) {
                return false;
            }
        } catch (SecurityException e) {
            return false;
        }

        for (ActivityManager.RunningServiceInfo info : runningService) {
            // Both the package and the class name must match exactly, so serviceName must be the
            // fully qualified class name that ComponentName reports.
            if (pkgName.equals(info.service.getPackageName())) {
                if (serviceName.equals(info.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断某个App是否已经安装
     *
     * @param context 上下文
     * @param pkg     App包名
     * @return true表示已安装
     */
    public static boolean isApkInstalled(Context context, String pkg) {
        PackageManager pm = context.getPackageManager();
        try {
            // Any package that PackageManager can resolve counts as installed, and
            // NameNotFoundException means it is not installed.
            ApplicationInfo info = pm.getApplicationInfo(pkg, PackageManager.GET_META_DATA);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Returns the installed package's versionName, or null when the package is not installed or
     * reports no version name.
     */
    public static String getExistAppVersionName(Context context, String pkgName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            final PackageInfo info = packageManager.getPackageInfo(pkgName, PackageManager.GET_META_DATA);
            if (info == null) {
                return null;
            }
            return info.versionName;
        } catch (final PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 查询app对应的version code，如果不存在返回-1
     *
     * @param context 上下文
     * @param pkgName App 包名
     * @return 版本号
     */
    public static int getExistAppVersionCode(Context context, String pkgName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            final PackageInfo info = packageManager.getPackageInfo(pkgName, PackageManager.GET_META_DATA);
            if (info == null) {
                return -1;
            }
            return info.versionCode;
        } catch (final PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /**
     * 启动app
     *
     * @param context 上下文
     * @param pkgName App包名
     */
    public static boolean openApp(final Context context, final String pkgName) {
        PackageManager pm = context.getPackageManager();
        // This is null when the package is not installed or has no launcher activity, and in that
        // case nothing is started.
        Intent intent = pm.getLaunchIntentForPackage(pkgName);
        if (intent == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * 获取指定包的metadata value
     * 若是包名为空，则获取当前包的
     * @param context 上下文
     * @param key key
     * @return item
     */
    public static String getMeteDataString(final Context context, final String key, final String pkgName) {
        // A null or empty pkgName reads the current app's own meta-data.
        try {
            final ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                TextUtils.isEmpty(pkgName) ? context.getPackageName() : pkgName, PackageManager.GET_META_DATA);
            // A package without meta-data leaves metaData null, so this call throws; that is
            // caught like a missing package and returns null. A value under key that is not a
            // String also yields null from Bundle.getString.
            return info.metaData.getString(key);
        } catch (final Throwable e) {
        }
        return null;
    }

    public static boolean isUpdatedSystemApp(final ApplicationInfo info) {
        // True only when FLAG_UPDATED_SYSTEM_APP is set, meaning a preinstalled system app has
        // been replaced by an installed update.
        if ((info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
            return true;
        }
        return false;
    }

    /**
     * 当前应用是否为被更新过的系统应用
     * @param context 上下文
     * @return 是否为被更新过的系统应用
     */
    public static boolean isSelfUpdated(final Context context) {
        final PackageManager pm = context.getPackageManager();
        final String pkgName = context.getPackageName();
        try {
            final ApplicationInfo ai = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            if (ai != null) {
                return isUpdatedSystemApp(ai);
            }
        } catch (final PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    public static void jumpToAppDetails(final Context context, final String pkgName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a package:pkgName URI for the application details settings screen; any failure to
        // start it is swallowed.
        Uri uri = Uri.fromParts("package", pkgName, null);
        intent.setData(uri);
        try {
            context.startActivity(intent);
        } catch (final Throwable e) {
        }
    }

    /**
     * 判断app是否在运行
     * @param context 上下文
     * @param pkgName 包名
     * @return {@code true} 正在运行
     */
    public static boolean isAppRunning(final Context context, String pkgName) {
        final ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        final List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : list) {
            // Only a process with foreground importance whose process name equals pkgName exactly
            // counts, so a background process or a separate process such as pkg:remote gives
            // false.
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && info.processName.equals(pkgName)) {
                return true;
            }
        }
        return false;
    }

    public static String getSignaturesByPkg(final Context context, final String pkgName) {
       return SignatureUtils.getSignaturesByPkg(context, pkgName);
    }

    /**
     * 根据url是否安装了对应的app
     *
     * @param url uri
     * @return {@code true}已安装，
     */
    public static boolean isAppInstalledForUrl(final Context context, final String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Intent intent;
        try {
            // URI_INTENT_SCHEME parses both intent: URIs and ordinary URIs, and a malformed one
            // returns false.
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (final URISyntaxException e) {
            return false;
        }
        if (intent == null) {
            CommonLog.i(TAG, "intent is null. url: %s", url);
            return false;
        }
        final PackageManager pm = context.getPackageManager();
        // Installed here means that some activity resolves the parsed intent with no query flags.
        return (pm.resolveActivity(intent, 0) != null);
    }

    /**
     * @param context 上下文
     * @param url     url
     * @return {@code true} 成功
     */
    public static boolean lunchAppByUrl(final Context context, final String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Intent intent;
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (final URISyntaxException e) {
            return false;
        }
        if (intent == null) {
            CommonLog.d(TAG, "intent is null. url: %s", url);
            return false;
        }
        // Adding BROWSABLE and clearing the component and selector means only activities whose
        // filters accept browsable intents can handle the URL, not a class named inside it.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        final PackageManager pm = context.getPackageManager();
        if (pm.resolveActivity(intent, 0) == null) {
            return false;
        }

        // NEW_TASK is needed when the context is not an Activity; the resolveActivity check above
        // has already returned false when nothing matches.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (final ActivityNotFoundException ignored) {
        }
        return false;
    }

    /**
     * 判断是否是 debug 包
     */
    static private int debuggableState = -1;

    /**
     * Caches the manifest debuggable flag in debuggableState, where -1 means not yet read, 1 means
     * debuggable and 0 means not; a null ApplicationInfo counts as not debuggable.
     */
    public static boolean isAppDebuggable(final Context context) {
        if (debuggableState == -1) {
            final ApplicationInfo info = context.getApplicationInfo();
            if (info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                debuggableState = 1;
            } else {
                debuggableState = 0;
            }
        }
        return debuggableState != 0;
    }
}
