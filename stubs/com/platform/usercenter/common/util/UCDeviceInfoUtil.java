// Stand-in for the user-center SDK's UCDeviceInfoUtil (com.platform.usercenter, not served): the
// device's region and language from its default locale. The device IMEI is not read here.
package com.platform.usercenter.common.util;

import android.content.Context;

import java.util.Locale;

public final class UCDeviceInfoUtil {
    private UCDeviceInfoUtil() {
    }

    /** The region the device is set to, as the locale's country code (e.g. "CN"). */
    public static String getCurRegion() {
        return Locale.getDefault().getCountry();
    }

    /** The device language as a BCP 47 tag (e.g. "zh-CN"). */
    public static String getLanguageTag() {
        return Locale.getDefault().toLanguageTag();
    }

    /** The stand-in reads no device identifier: always "". */
    public static String getOSIMEI(Context context) {
        return "";
    }
}
