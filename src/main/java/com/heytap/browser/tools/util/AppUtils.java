/*
 * Answers questions about this app and other installed packages through PackageManager and
 * ActivityManager: version name, code and build details, installation, running services,
 * foreground state and intent URLs. Version data is read once and then kept in static fields.
 * Version name and code are guarded by the AppUtils class lock, while the full version name and
 * the about text are guarded by sLock. getAboutInfo sets versionCommit as a side effect, so
 * getVersionCommit calls it while that field is still null. Most lookups that can fail return
 * false, null, -1 or a default instead of throwing.
 */
package com.heytap.browser.tools.util;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.heytap.browser.tools.log.LogManager;

import java.net.URISyntaxException;
import java.util.List;
import java.util.Locale;

public class AppUtils {
    private static final String TAG = "a";

    /**
     * Cached result of getFullVersionName; once it is non-null it is returned without taking the
     * lock.
     */
    private static String fullVersionName = null;
    /**
     * A value of 0 or less means not read yet, so getVersionCode keeps querying until it gets a
     * positive code.
     */
    private static volatile int versionCode;
    /**
     * Null or empty means not read yet; getVersionName retries the lookup on each call while it
     * stays empty.
     */
    private static volatile String versionName;
    /**
     * Written only by getAboutInfo; it holds "none" when the about text has no second
     * underscore-separated part.
     */
    private static String versionCommit;

    private static final String BETA = "beta";
    private static final String ALPHA = "alpha";
    private static final String TEST = "test";
    private static final String MONKEY = "monkey";
    private static final String PERF = "perf";
    private static final String VERSION_COMMIT = "versionCommit";
    private static final String VERSION_DATE = "versionDate";

    /**
     * Guards the setup of fullVersionName and aboutInfo. getFullVersionName holds it while
     * getVersionName takes the class lock, so the order is sLock first, then AppUtils.class.
     */
    private static final Object sLock = new Object();

    /**
     * 获取 Version Commit
     */
    public static String getVersionCommit(Context context) {
        if (versionCommit != null) {
            return versionCommit;
        } else {
            // The returned text is ignored here; the call is made only for its side effect of
            // setting versionCommit.
            getAboutInfo(context);
            return versionCommit;
        }
    }

    /** 获取版本名称 */
    public static String getFullVersionName(Context context) {
        if (fullVersionName != null) {
            return fullVersionName;
        }

        // There is no second null check inside the lock, so callers that all see null each rebuild
        // the value, and the last write wins.
        synchronized (sLock) {
            ApplicationInfo appInfo = null;
            try {
                appInfo = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException ignore) {
            }
            // getVersionName never returns null or empty here, because it falls back to "1.0.0".
            String name = getVersionName(context);
            if (appInfo != null && appInfo.metaData != null) {
                try {
                    Bundle metaData = appInfo.metaData;
                    Object objCommit = metaData.get(VERSION_COMMIT);
                    // A missing key gives an empty part: name "9.1.0", commit "abc" and no date
                    // yield "9.1.0_abc_".
                    String strCommit = objCommit != null ? objCommit.toString() : "";
                    Object objDate = metaData.get(VERSION_DATE);
                    String strDate = objDate != null ? objDate.toString() : "";

                    fullVersionName = String.format(Locale.US, "%s_%s_%s", name, strCommit, strDate);
                } catch (Throwable e) {
                    // If reading the metadata fails in any way, the result falls back to the plain
                    // version name.
                    fullVersionName = name;
                }
            } else {
                fullVersionName = name;
            }
            return fullVersionName;
        }
    }

    /**
     * Cached about text; it is never null after the first getAboutInfo call.
     */
    private static String aboutInfo = null;

    /**
     * 获取版本相关的信息, 可能包含如下三部分信息, 也可能只包含版本名.
     * versionName
     * versionCommit
     * versionDate
     *
     * @return 版本的描述信息
     */
    public static String getAboutInfo(Context context) {
        if (aboutInfo != null) {
            return aboutInfo;
        }

        synchronized (sLock) {
            // Checked again under the lock, so only the first caller reads the asset.
            if (aboutInfo == null) {
                aboutInfo = FileUtil.readAssetText(context, "about.txt");
                if (TextUtils.isEmpty(aboutInfo)) {
                    aboutInfo = getVersionName(context);
                }
                if (aboutInfo == null) {
                    aboutInfo = "";
                }
                // Newlines are removed so that a trailing line break in the asset does not end up
                // inside the commit part.
                aboutInfo = aboutInfo.replace("\n", "");
            }

            // The commit is worked out again on every call from the cached text, so versionCommit
            // is refreshed each time.
            String commit = null;
            if (!TextUtils.isEmpty(aboutInfo)) {
                // For "9.1.0_abc123_x", infos[1] is "abc123". Plain "9.1.0" has a single part and
                // gives "none". split drops trailing empty strings, so "9.1.0_" also has a single
                // part.
                String[] infos = aboutInfo.split("_");
                if (infos.length >= 2) {
                    commit = infos[1] != null ? infos[1] : "";
                }
            }
            if (TextUtils.isEmpty(commit)) {
                commit = "none";
            }
            versionCommit = commit;
            return aboutInfo;
        }
    }

    /** 获取版本名称 */
    public static String getVersionName(Context context) {
        // Double-checked locking on a volatile field. It tests for empty rather than null, so an
        // empty name from the package makes the next call look it up again.
        if (TextUtils.isEmpty(versionName)) {
            synchronized (AppUtils.class) {
                if (TextUtils.isEmpty(versionName)) {
                    try {
                        PackageInfo pi = context.getPackageManager().getPackageInfo(
                                context.getPackageName(), 0);
                        if (pi != null) {
                            versionName = pi.versionName;
                        }
                    } catch (Throwable ignore) {
                    }
                }
            }
        }
        // The default "1.0.0" is returned but not stored, so later calls try the lookup again.
        return TextUtils.isEmpty(versionName) ? "1.0.0" : versionName;
    }

    /**
     * 获取版本名称前len位，用于展示
     */
    public static String getShortVersionName(Context context, int len) {
        String versionName = getVersionName(context);
        if (versionName == null || versionName.length() == 0) {
            versionName = "1.0.0";
        }
        if (versionName.length() > len) {
            versionName = versionName.substring(0, len);
        }
        return versionName;
    }

    /**
     * 是否是预发版本
     */
    public static boolean isPreReleaseVersion(Context context) {
        String version = getVersionName(context);
        // Case-sensitive substring tests anywhere in the name: "9.1.0_beta" matches, "9.1.0_Beta"
        // does not. Every test version also counts as pre-release.
        return version.contains(BETA)
                || version.contains(ALPHA)
                || version.contains(TEST);
    }

    /**
     * 是否是Test版本
     */
    public static boolean isTestVersion(Context context) {
        String version = getVersionName(context);
        return version.contains(TEST);
    }

    /**
     * 是否是Monkey版本（用于monkey测试）
     */
    public static boolean isMonkeyVersion(Context context) {
        return getVersionName(context).contains(MONKEY);
    }

    /**
     * 是否是Perf版
     */
    public static boolean isPerfVersion(Context context) {
        return getVersionName(context).contains(PERF);
    }

    /**
     *  获取版本号
     */
    public static int getVersionCode(Context context) {
        // A package whose real version code is 0 is queried again on every call, because 0 means
        // not read yet.
        if (versionCode <= 0) {
            synchronized (AppUtils.class) {
                if (versionCode <= 0) {
                    PackageManager packageManager = context.getPackageManager();
                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                        if (packageInfo != null) {
                            versionCode = packageInfo.versionCode;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // The failure is only logged, and the method returns 0.
                        LogManager.e(TAG, e, "getApplicationVersionCode");
                    }
                }
            }
        }
        return versionCode;
    }

    /**
     * 查询 Service 是否运行
     */
    public static boolean isServiceRunning(Context context, String servicePack, String serviceName) {
        // Null or empty arguments return false before the ActivityManager is touched.
        if (context == null) {
            return false;
        }

        if (TextUtils.isEmpty(servicePack)) {
            return false;
        }

        if (TextUtils.isEmpty(serviceName)) {
            return false;
        }

        final ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        try {
            // At most 500 running services are checked; a service beyond that list is reported as
            // not running.
            final List<ActivityManager.RunningServiceInfo> servicesList = manager
                    .getRunningServices(500);

            if (servicesList == null) {
                return false;
            }
            for (ActivityManager.RunningServiceInfo si : servicesList) {
                // Both values must match exactly, and serviceName must be the fully qualified
                // class name that ComponentName.getClassName returns.
                if (servicePack.equals(si.service.getPackageName()) && serviceName.equals(si.service.getClassName())) {
                    return true;
                }
            }
        } catch (SecurityException se) {
            // 没有权限时视为未运行
            return false;
        }
        return false;
    }

    /**
     * 是否已安装指定包名的应用
     */
    public static  boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        // Stays false unless the lookup returns an ApplicationInfo; a missing package is caught
        // and reported as not installed.
        boolean installed = false;
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if (info != null) {
                installed = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return installed;
    }

    /**
     * Returns the version name of any installed package, or null when it is not installed.
     */
    public static String getPackageVersionName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        final PackageInfo info;
        try {
            info = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            if (null == info) {
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        return info.versionName;
    }

    /**
     * Returns -1 when the package is not installed or the lookup gives no info.
     */
    public static int getPackageVersionCode(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        final PackageInfo info;
        try {
            info = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            if (null == info) {
                return -1;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
        return info.versionCode;
    }

    /**
     * Starts the package's launcher entry. It returns false when the package has no launch intent
     * or the activity cannot be started.
     */
    public static boolean launchApp(Context context, String appPkg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(appPkg);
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
     * An empty packageName means the current app. Any failure, including an app with no metadata
     * bundle, returns null; Bundle.getString also gives null for values that are not strings.
     */
    public static String getMetaData(Context context, String key, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(
                    TextUtils.isEmpty(packageName) ? context.getPackageName() : packageName,
                    PackageManager.GET_META_DATA);
            return appInfo.metaData.getString(key);
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean isPersistent(ApplicationInfo aInfo) {
        // Tests the FLAG_PERSISTENT bit of the application flags.
        return (aInfo.flags & ApplicationInfo.FLAG_PERSISTENT) != 0;
    }

    /**
     * 是否是常驻进程
     */
    public static boolean isCurrentAppPersistent(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String pkgName = context.getPackageName();
        ApplicationInfo appInfo = null;
        try {
            appInfo = packageManager.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            if (appInfo != null) {
                return isPersistent(appInfo);
            }
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        return false;
    }

    /**
     * 打开应用配置页
     */
    public static void openAppSettings(Context context, String pkgName) {
        // Opens the system app details screen for "package:" plus pkgName. Errors are swallowed,
        // so the caller gets no feedback if it fails.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package",
                pkgName,
                null));
        try {
            context.startActivity(intent);
        } catch (Throwable e) {
        }
    }

    public static boolean isAppForeground(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The list may be null, and the code treats that as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> appProcessList= am.getRunningAppProcesses();
        if (appProcessList == null) {
            return false;
        }
        for(ActivityManager.RunningAppProcessInfo appProcess: appProcessList) {
            // The process name must equal the package name exactly, so a secondary process such as
            // "pkg:remote" does not match.
            if(appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static String getChannelId(Context context, String packageName) {
        // Returns whatever SignatureUtils.getSignaturesByPkg gives for the package.
        return SignatureUtils.getSignaturesByPkg(context, packageName);
    }

    public static boolean canResolveUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent;
        try {
            // URI_INTENT_SCHEME parses "intent:" URIs, including their extras, as well as plain
            // URLs.
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException use) {
            return false;
        }
        if (intent == null) {
            LogManager.i(TAG, "intent is null. url: %s", url);
            return false;
        }

        PackageManager packageManager = context.getPackageManager();
        ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);

        // True when at least one activity resolves for the parsed intent; the URL is only checked
        // and never opened.
        return resolveInfo != null;
    }

    public static boolean openIntentUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = null;
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            return false;
        }
        if (intent == null) {
            LogManager.d(TAG, "intent is null. url: %s", url);
            return false;
        }
        // Clearing the component and selector stops the URL from naming a specific activity
        // directly, so resolution goes through intent filters only.
        intent.setComponent(null);
        intent.setSelector(null);

        PackageManager packageManager = context.getPackageManager();
        ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);
        if (resolveInfo == null) {
            return false;
        }

        // NEW_TASK is added so the start also works when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException anf) {
            return false;
        }
    }

    /*
     * -1 还没进行检测, 0 非 debuggable, 1 debuggable
     */
    private static int debuggableFlag = -1;

    /**
     * The first call reads FLAG_DEBUGGABLE from this app's ApplicationInfo and caches 1 or 0; a
     * null ApplicationInfo counts as not debuggable.
     */
    public static boolean isDebuggable(Context context) {
        if (debuggableFlag == -1) {
            ApplicationInfo appInfo = context.getApplicationInfo();
            debuggableFlag = (appInfo != null) && ((appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) ? 1 : 0;
        }
        return (debuggableFlag != 0);
    }
}
