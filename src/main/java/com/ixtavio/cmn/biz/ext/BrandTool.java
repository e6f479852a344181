package com.ixtavio.cmn.biz.ext;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * The phone brand that the SDK reports, as set at init; the device's own brand until then.
 */
public final class BrandTool {

    private static volatile String sBrand;

    public static void setBrand(Context context, String brand) {
        sBrand = brand;
    }

    public static String getBrand(Context context) {
        String brand = sBrand;
        return TextUtils.isEmpty(brand) ? Build.BRAND : brand;
    }
}
