/*
 * Static helpers for weighted string length, detecting characters in a fixed Unicode range,
 * deciding whether an on-screen navigation bar exists and how tall it is, and reading the required
 * OpenGL ES version. getNavigationBarHeight relies on checkDeviceHasNavigationBar, so both share
 * one decision.
 */
package com.yy.mobile.ui.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.res.Resources;
import android.os.Build;

import com.yy.mobile.util.log.MLog;

import java.lang.reflect.Method;

public class CommonUtils {
    private static final String TAG = "CommonUtils";

    /**
     * 获取字符串实际的字符长度，汉字相当于2个英文字母字数
     */
    public static int length(String str) {
        // Each character in U+0391..U+FFE5 adds 2 and any other adds 1, so "ab中" gives 4; an empty
        // string gives 0, and str must not be null.
        int valueLength = 0;

        for (int i = 0; i < str.length(); i++) {
            /* 获取一个字符 */
            String temp = str.substring(i, i+1);
            /* 判断是否为中文字符 */
            if (temp.matches("[\u0391-\uFFE5]")) {
                /* 中文字符长度为2 */
                valueLength += 2;
            } else {
                /* 其他字符长度为1 */
                valueLength += 1;
            }
        }

        return valueLength;
    }


    /**
     * 检查字符串是否包含汉字
     */
    public static boolean isContainerChinese(String str) {
        // Stops at the first character in the range that length() weights as 2; empty input
        // returns false.
        for (int i = 0; i < str.length(); i++) {
        /* 获取一个字符 */
            String temp = str.substring(i, i+1);
        /* 判断是否为中文字符 */
            if (temp.matches("[\u0391-\uFFE5]")) {
                return true;
            }
        }
        return false;
    }

    public static boolean checkDeviceHasNavigationBar(Context context) {

        if (Build.VERSION.SDK_INT < 21) {
            return false;
        }

        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        // The framework boolean resource gives the default; an id of 0 means it is absent, and the
        // answer stays false.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            // The system property qemu.hw.mainkeys, read by reflection, overrides the resource:
            // "1" means no bar, "0" forces one, and any other value keeps the resource answer;
            // reflection failures are logged.
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
            MLog.error(TAG, e);
        }
        return hasNavigationBar;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        // Returns 0 when the dimension resource is missing or no bar is detected.
        if (resourceId > 0 && checkDeviceHasNavigationBar(context)) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static int holdGLVersion(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
            // Returns the packed GL ES version from the device configuration, or 0 when the
            // ActivityManager service is unavailable.
            return configurationInfo.reqGlEsVersion;
        }

        return 0;
    }
}
