/*
 * Static helpers that answer device and configuration questions. They cover hidden system
 * properties read through reflection, app manifest metadata, region and ROM checks, night and
 * navigation mode, and boolean settings kept in the private "feedback_setting" SharedPreferences
 * file. The region and ROM version checks build on getSystemProperty. The ROM property name and
 * the overseas class name are put together from getBrandName. isNetworkReminderEnabled defaults to
 * true when never set, while getBooleanPref defaults to false.
 */
package com.customer.feedback.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

public class DeviceUtils {
    public static final String KEY_NETWORK_USER_AGREE = "network_user_agree";
    private static final String PREF_FILE_NAME = "feedback_setting";
    private static final String KEY_NETWORK_REMINDER = "network_reminder";
    private static final String KEY_NAVIGATION_MODE = "navigation_mode";
    /**
     * Built when the class loads, so getBrandName runs during static initialization.
     */
    private static final String ROM_VERSION_PROP = "ro." + "build.version." + getBrandName() + "rom";
    /**
     * Value of the secure navigation_mode setting that isGestureNavigation counts as gesture
     * navigation.
     */
    private static final int NAV_MODE_GESTURE = 2;

    private boolean mRegionChecked = false;

    /**
     * Reads a hidden system property through reflection. An IllegalArgumentException raised by
     * invoke itself propagates. Any other failure returns defaultValue, including a null key, a missing
     * class, or an error thrown inside get, which arrives wrapped.
     */
    public static String getSystemProperty(String key, String defaultValue) throws IllegalArgumentException {
        String value;
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            value = (String) cls.getMethod("get", new Class[]{String.class, String.class}).invoke(cls, new Object[]{new String(key), new String(defaultValue)});
        } catch (IllegalArgumentException e10) {
            throw e10;
        } catch (Exception e11) {
            value = defaultValue;
        }
        return value;
    }


    public static String getMetaDataString(Context context, String key) {
        String result = "";
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // metaData is null when the manifest has no meta-data, and the resulting
            // NullPointerException leaves result as the empty string. A key that is absent from an
            // existing bundle returns null instead.
            result = info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getOsName() {
        return new String(new char[]{'C', 'O', 'L', 'O', 'R', 'O', 'S'});
    }

    public static String getBrandName() {
        return new String(new char[]{'o','p','p','o'});
    }

    public static boolean isOverseasRom() {
        try {
            // Only whether the class can be loaded is tested, and any failure to load it reports
            // false.
            Class.forName("com." + getBrandName() + ".common.IntlConstants");
            return true;
        } catch (Exception e10) {
            return false;
        }
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() <= 0;
    }

    public static void setNetworkReminder(Context context, boolean enable) {
        SharedPreferences.Editor edit = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(KEY_NETWORK_REMINDER, enable);
        // apply writes in the background, so readers in this process see the value at once, though
        // it may not yet be on disk.
        edit.apply();
    }

    public static boolean isNetworkReminderEnabled(Context context) {
        return context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).getBoolean(KEY_NETWORK_REMINDER, true);
    }

    public static void setBooleanPref(Context context, String key, boolean value) {
        SharedPreferences.Editor edit = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    public static boolean getBooleanPref(Context context, String key) {
        return context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).getBoolean(key, false);
    }


    // Only decides when exactly one of the two region properties is set; true if it is not "CN"
    public static boolean isChinaRegion() {
        // Passed as the default so that an absent property or a failed lookup reads as this
        // marker.
        String none = "NOTHING";
        String tmpOemRegion = getSystemProperty("persist.sys.oem.region", none);
        String tmpOppoRegion = getSystemProperty("persist.sys.oppo.region", none);
        boolean oppoMissing = none.equals(tmpOppoRegion);
        boolean oemMissing = none.equals(tmpOemRegion);
        // Example: an oem region of "CN" with the oppo region unset gives false, and an unset oem
        // region with an oppo region of "IN" gives true. When both are set or both are unset, the
        // result is false.
        if (oppoMissing ^ oemMissing) {
            return oemMissing ? !"CN".equals(tmpOppoRegion) : !"CN".equals(tmpOemRegion);
        }
        return false;
    }

    public static int getRomVersion() {
        String romVersion = getSystemProperty(ROM_VERSION_PROP, "");
        if (TextUtils.isEmpty(romVersion)) {
            return 1;
        }
        romVersion = romVersion.toLowerCase();
        // Example: "V7.1" lowercases to "v7.1", and the text between 'v' at index 0 and '.' at
        // index 2 is "7", so the result is 7. An empty property, a missing 'v' or '.', or
        // non-numeric text between them gives 1.
        int indexOf = romVersion.indexOf('v');
        int indexOf2 = romVersion.indexOf('.');
        if (indexOf == -1 || indexOf2 == -1) {
            return 1;
        }
        String substring = romVersion.substring(indexOf + 1, indexOf2);
        if (substring != null) {
            try {
                return Integer.valueOf(substring);
            } catch (NumberFormatException e) {
                return 1;
            }
        } else {
            return 1;
        }
    }


    public static boolean isNightMode(Context context) {
        // Masking uiMode keeps only the night bits, so isNightMode and isLightMode are both false
        // when the night mode is undefined.
        int currentNightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
            return true;
        } else {
            return false;
        }
    }


    public static boolean isLightMode(Context context) {
        int currentNightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

        if (currentNightMode == Configuration.UI_MODE_NIGHT_NO) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isOnePlus(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oneplus.mobilephone");
    }


    public static boolean isGestureNavigation(Context context) {
        // An absent setting reads as 0, which is not counted as gesture navigation.
        int navigation = Settings.Secure.getInt(context.getContentResolver(), KEY_NAVIGATION_MODE, 0);
        return navigation == NAV_MODE_GESTURE;
    }

    /**
     * Puts the drawable behind the view and unbinds the one it replaces from the view.
     */
    public static void setAndRecycleBackground(View view, Drawable drawable) {
        Drawable old = view.getBackground();
        view.setBackground(drawable);
        // Skipping the case where the same drawable is set again keeps its callback bound to the
        // view.
        if (old != null && old != drawable) {
            old.setCallback(null);
        }
    }
}
