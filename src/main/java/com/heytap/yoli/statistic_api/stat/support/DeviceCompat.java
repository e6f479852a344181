/*
 * Reads a device serial from system properties, falling back to a vendor-prefixed property, and
 * caches the value in static fields.
 */
package com.heytap.yoli.statistic_api.stat.support;

import android.text.TextUtils;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.util.SystemPropertyUtils;

public class DeviceCompat {
    private static final String TAG = "DeviceCompat";
    private static String serial;
    private static boolean serialAvailable = true;

    public static String getSerial() {
        if (!serialAvailable) {
            CommonLog.e(TAG, "Can not get PCBA ID!");
            return null;
        }
        if (!TextUtils.isEmpty(serial)) return serial;
        serial = SystemPropertyUtils.get("gsm.serial");
        if (TextUtils.isEmpty(serial)) {
            serial = SystemPropertyUtils.get("vendor.gsm.serial");
        }
        // If both properties come back empty on the first lookup, that call returns the empty
        // result and every later call logs an error and returns null without reading the
        // properties again.
        serialAvailable = !TextUtils.isEmpty(serial);
        return serial;
    }
}
