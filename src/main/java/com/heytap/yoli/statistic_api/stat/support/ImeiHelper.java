/*
 * Supplies the device IMEI and a hashed identifier built from it, caching both in static fields.
 * getImei tries the in-memory value first, then a private preferences file, then the phone API if
 * the phone-state permission is granted, and saves any valid result back to preferences.
 * getHashedDeviceId builds on getImei, but on Android P and later it returns an empty string when
 * HeytapIdManager reports support.
 */
package com.heytap.yoli.statistic_api.stat.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.heytap.browser.tools.util.HeytapIdManager;
import com.heytap.browser.tools.util.Md5Util;
import com.heytap.browser.tools.util.PermissionUtils;
import com.heytap.browser.tools.util.PhoneUtils;
import com.heytap.yoli.migration.AppContext;

public class ImeiHelper {

    private static final String PREF_NAME = "com.heytap.yoli.utils.ImeiUtil";
    private static final String KEY_IMEI = "imei";
    private static String mImei = "";
    private static String hashedDeviceId;

    public static String getImei(Context context) {
        if (!isValidImei(mImei)) {
            mImei = loadImeiFromPrefs(context);
            if (!isValidImei(mImei)) {
                if (PermissionUtils.checkPermission(context,
                        "android.permission.READ_PHONE_STATE")) {
                    mImei = PhoneUtils.getIMEI(context);
                }
            }
            if (isValidImei(mImei)) {
                // The value is saved on every refresh that ends with a valid IMEI, including one
                // just read from preferences.
                saveImeiToPrefs(context, mImei);
            }
        }
        return mImei;
    }

    public static String getHashedDeviceId(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && HeytapIdManager.isSupported(context)) {
            return "";
        }
        if (TextUtils.isEmpty(hashedDeviceId)) {
            // The MD5 hex of the IMEI is wrapped in fixed text and hashed again; kept only when
            // derived from a valid IMEI.
            String imei = getImei(context);
            String id = Md5Util.checkSum(String.format("^&ui%s47dr", Md5Util.checkSum(imei)));
            // An id built from an invalid IMEI is returned but not cached, so the next call
            // recomputes it and can pick up an IMEI that becomes valid later.
            if (isValidImei(imei)) {
                hashedDeviceId = id;
            }
            return id;
        }
        return hashedDeviceId;
    }

    private static boolean isValidImei(String imei) {
        return !TextUtils.isEmpty(imei)
                && !"000000000000000".equals(imei)
                && !"0".equals(imei);
    }

    private static String loadImeiFromPrefs(Context context) {
        return AppContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getString(KEY_IMEI, mImei);
    }

    private static void saveImeiToPrefs(Context context, String imei) {
        SharedPreferences sp = AppContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_IMEI, imei);
        // commit writes synchronously on the calling thread, unlike apply.
        editor.commit();
    }
}
