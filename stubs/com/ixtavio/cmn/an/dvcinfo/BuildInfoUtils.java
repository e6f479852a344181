// Stand-in for the ad SDK's build-info helper (com.ixtavio.cmn.an.dvcinfo; not served): reads
// android.os.Build.
package com.ixtavio.cmn.an.dvcinfo;

import android.os.Build;

public final class BuildInfoUtils {

    private BuildInfoUtils() {
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getAnVerName() {
        return Build.VERSION.RELEASE;
    }
}
