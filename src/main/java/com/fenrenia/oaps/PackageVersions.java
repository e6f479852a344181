package com.fenrenia.oaps;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 包版本管理器
 * 负责管理不同包的版本检测和支持路径列表
 */
public class PackageVersions {
    // 支持全部路径的最小版本号
    public static final int REQUIRED_VERSION_CODE = 2000000;

    // 默认最小版本要求
    public static final int MIN_VERSION = 1;

    // 支持的路径列表
    public static final String[] SUPPORTED_PATHS = {"/dt", "/dtd", "/search", "/searchd", "/home"};

    /**
     * 获取指定包的版本号
     * @param context 上下文
     * @param packageName 包名
     * @return 版本号
     */
    public static int getVersionCode(Context context, String packageName) {
        int versionCode = 0;
        // Only NameNotFoundException is caught; other exceptions from the package lookup reach the
        // caller.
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
     * 检查指定包版本是否大于等于给定版本
     * @param context 上下文
     * @param packageName 包名
     * @param versionCode 比较的版本号
     * @return 是否满足版本要求
     */
    public static boolean isVersionAtLeast(Context context, String packageName, int versionCode) {
        int currentVersion = getVersionCode(context, packageName);
        // Since 0 is the not-installed value, a missing package stays false whatever the
        // threshold, even 0.
        if (currentVersion == 0) {
            return false;
        } else {
            return currentVersion >= versionCode;
        }
    }
}
