/*
 * Reads the device serial from system properties once, keeps a found value, and remembers a miss
 * so that later calls stop reading.
 */
package com.heytap.live.statistic_api.stat.support;

import android.text.TextUtils;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.util.SystemPropertyUtils;

public class DeviceCompat {
    private static final String TAG = "DeviceCompat";

    private static String serial;
    private static boolean serialAvailable = true;

    /**
     * Tries the plain property first, then the vendor one; if both are empty, this call returns
     * whatever the vendor lookup gave, and every later call logs and returns null.
     */
    public static String getSerial() {
        if (!serialAvailable) {
            CommonLog.e(TAG, "Can not get PCBA ID!");
            return null;
        }
        if (!TextUtils.isEmpty(serial)) {
            return serial;
        }
        serial = SystemPropertyUtils.get("gsm.serial");
        if (TextUtils.isEmpty(serial)) {
            serial = SystemPropertyUtils.get("vendor.gsm.serial");
        }

        serialAvailable = !TextUtils.isEmpty(serial);
        return serial;
    }

}
