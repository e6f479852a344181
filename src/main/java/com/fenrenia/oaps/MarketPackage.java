/*
 * Reads the installed versions of store packages and picks which store package to target, and also
 * holds the version thresholds and path lists that callers use. Version lookups return 0 when a
 * package is absent, and the comparison helpers treat 0 as failing any requirement.
 * getMarketVersionCode and getInstalledMarketPackage both consult AppInfo.getMarketPackage() and
 * MARKET_PACKAGE, but in opposite orders.
 */
package com.fenrenia.oaps;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 市场包信息管理器
 * 负责应用商店的版本检测，并保存路径列表
 */
public class MarketPackage {
    /**
     * These version codes are thresholds for isMarketVersionAtLeast or isVersionAtLeast. Each path
     * array below extends the previous one: PATHS_WITH_PREDOWN adds /predown, and PATHS_WITH_WEB
     * further adds /web.
     */
    public static final int MARKET_VERSION_5100 = 5100;
    public static final int MARKET_VERSION_4600 = 4600;
    public static final int MARKET_VERSION_4550 = 4550;
    public static final int MARKET_VERSION_390 = 390;

    // 商店包名
    public static final String MARKET_PACKAGE = "com.heytap.market";

    // 基础路径列表
    public static final String[] BASIC_PATHS = new String[]{"/dt", "/dtd", "/search", "/searchd", "/home"};

    // 包含预下载功能的路径列表
    public static final String[] PATHS_WITH_PREDOWN = new String[]{"/dt", "/dtd", "/search", "/searchd", "/home", "/predown"};

    // 包含Web路径的完整路径列表
    public static final String[] PATHS_WITH_WEB = new String[]{"/dt", "/dtd", "/search", "/searchd", "/home", "/predown", "/web"};

    /**
     * 获取指定包的版本号
     * @param context 上下文
     * @param packageName 包名
     * @return 版本号
     */
    public static int getVersionCode(Context context, String packageName) {
        // 0 doubles as the not-installed result, so a package whose versionCode really is 0 cannot
        // be told apart from a missing one.
        int versionCode = 0;

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);

            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // 包不存在，忽略异常
        }

        return versionCode;
    }

    /**
     * 获取市场版本号
     * 优先检查市场包，其次检查商店包
     * @param context 上下文
     * @return 市场版本号
     */
    public static int getMarketVersionCode(Context context) {
        int versionCode = 0;

        try {
            // 先尝试获取市场包版本
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(AppInfo.getMarketPackage(), 0);

            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;
            }
        } catch (Exception e) {
            // The fallback runs only when the first package is missing. Any other exception leaves
            // the result at 0 without trying MARKET_PACKAGE.
            if (e instanceof PackageManager.NameNotFoundException) {
                // 市场包不存在，尝试商店包
                try {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(MARKET_PACKAGE, 0);

                    if (packageInfo != null) {
                        versionCode = packageInfo.versionCode;
                    }
                } catch (Exception ignored) {
                    // 商店包也不存在，忽略异常
                }
            }
        }

        return versionCode;
    }

    /**
     * 检查指定包版本是否大于等于给定版本
     * @param context 上下文
     * @param packageName 包名
     * @param versionCode 比较的版本号
     * @return 是否满足版本要求
     */
    public static boolean isVersionAtLeast(Context context, String packageName, int versionCode) {
        int currentVersion = getVersionCode(context, packageName);

        // For example, installed version 4600 with threshold 4550 gives true. A missing package
        // reads as 0 and gives false even for a threshold of 0 or below.
        if (currentVersion == 0) {
            return false;
        } else {
            return currentVersion >= versionCode;
        }
    }

    /**
     * 检查市场版本是否大于等于给定版本
     * @param context 上下文
     * @param versionCode 比较的版本号
     * @return 是否满足版本要求
     */
    public static boolean isMarketVersionAtLeast(Context context, int versionCode) {
        int currentVersion = getMarketVersionCode(context);

        // When AppInfo.getMarketPackage() is installed, its version decides the result, even if
        // MARKET_PACKAGE is installed at a higher version.
        if (currentVersion == 0) {
            return false;
        } else {
            return currentVersion >= versionCode;
        }
    }

    /**
     * 检查指定包是否已安装
     * @param context 上下文
     * @param packageName 包名
     * @return 是否已安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean installed = false;

        // Any exception, not only NameNotFoundException, counts as not installed.
        try {
            int flags = 8192;
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, flags);

            if (packageInfo != null) {
                installed = true;
            }
        } catch (Exception e) {
            // 忽略异常
        }

        return installed;
    }

    /**
     * 获取已安装的市场包名
     * 优先返回商店包，其次返回市场包
     * @param context 上下文
     * @return 市场包名，如果都未安装则返回null
     */
    public static String getInstalledMarketPackage(Context context) {
        // MARKET_PACKAGE is preferred here, the opposite order from getMarketVersionCode. When
        // both packages are installed, the package launched can therefore differ from the package
        // whose version was checked.
        if (isPackageInstalled(context, MARKET_PACKAGE)) {
            return MARKET_PACKAGE;
        }
        if (isPackageInstalled(context, AppInfo.getMarketPackage())) {
            return AppInfo.getMarketPackage();
        }
        // MarketLauncher passes this null straight to Intent.setPackage.
        return null;
    }
}
