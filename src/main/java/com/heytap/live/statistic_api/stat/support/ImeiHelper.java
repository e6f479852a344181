/*
 * Resolves the device IMEI from a static cache, then a private preferences file, then the phone
 * API when READ_PHONE_STATE is granted. Any valid result is stored back to the file. getDeviceId
 * derives a hashed id from that IMEI and caches it, except on Android P and later when the id
 * manager reports support, where it yields an empty string.
 */
package com.heytap.live.statistic_api.stat.support;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.heytap.browser.tools.util.HeytapIdManager;
import com.heytap.browser.tools.util.Md5Util;
import com.heytap.browser.tools.util.PermissionUtils;
import com.heytap.browser.tools.util.PhoneUtils;

public class ImeiHelper {
    private static final String PREFS_NAME = "com.heytap.live.utils.ImeiUtil";
    private static final String IMEI_KEY = "imei";

    /**
     * Starts empty so the first getImei call does the lookup.
     */
    private static String mImei = "";
    private static String deviceId;

    public static String getImei(Context context) {
        if (!isValidImei(mImei)) {
            mImei = loadImei(context);
            if (!isValidImei(mImei)) {
                if (PermissionUtils.checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                    mImei = PhoneUtils.getIMEI(context);
                }
            }
            // A valid value is saved even when it came from the file, which rewrites the same
            // entry; an invalid one is returned as is.
            if (isValidImei(mImei)) {
                saveImei(context, mImei);
            }
        }
        return mImei;
    }

    public static String getDeviceId(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && HeytapIdManager.isSupported(context)) {
            return "";
        }
        if (TextUtils.isEmpty(deviceId)) {
            // This is the MD5 of a fixed wrapping around the IMEI's MD5. It is cached only
            // when derived from a valid IMEI.
            String imei = getImei(context);
            String id = Md5Util.checkSum(String.format("^&ui%s47dr", Md5Util.checkSum(imei)));
            if (isValidImei(imei)) {
                deviceId = id;
            }
            return id;
        }
        return deviceId;
    }

    /**
     * Rejects empty text and two placeholder values.
     */
    private static boolean isValidImei(String imei) {
        return !TextUtils.isEmpty(imei)
                && !"000000000000000".equals(imei)
                && !"0".equals(imei);
    }

    private static String loadImei(Context context) {
        // When nothing is stored, this returns the current in-memory value, which is still invalid
        // at this point.
        return (context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)).getString(IMEI_KEY, mImei);
    }

    private static void saveImei(Context context, String imei) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(IMEI_KEY, imei);
        // commit writes synchronously, so the value is on disk before getImei returns.
        editor.commit();
    }
}
