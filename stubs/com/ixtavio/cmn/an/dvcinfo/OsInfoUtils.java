// Stand-in for the ad SDK's OS-version helper (com.ixtavio.cmn.an.dvcinfo; not served): the
// platform's display id and incremental build stand for the OS and ROM version names.
package com.ixtavio.cmn.an.dvcinfo;

import android.os.Build;

public final class OsInfoUtils {

    private OsInfoUtils() {
    }

    public static String getOSVerName() {
        return Build.DISPLAY;
    }

    public static String getCOSVerName() {
        return Build.VERSION.INCREMENTAL;
    }
}
