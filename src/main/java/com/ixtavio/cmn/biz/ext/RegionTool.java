package com.ixtavio.cmn.biz.ext;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The region the SDK works for, as set at init; the default locale's country until then.
 */
public final class RegionTool {

    private static volatile String sRegion;

    public static void setRegion(Context context, String region) {
        sRegion = region;
    }

    public static String getRegion(Context context) {
        String region = sRegion;
        return TextUtils.isEmpty(region) ? Locale.getDefault().getCountry() : region;
    }
}
