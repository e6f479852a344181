// Stand-in for the vendor account SDK's common library (com.platform.usercenter, not served): today's date as a day key.
package com.platform.usercenter.common.helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeInfoHelper {
    private TimeInfoHelper() {
    }

    /** Today in the device's time zone, as yyyyMMdd. */
    public static String getFormatDate() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
