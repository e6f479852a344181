/*
 * Resolves the device brand and region once per process and serves them from volatile static
 * fields. getPhoneBrand checks the OPS brand first (build brand or system feature), then the RM
 * brand (sub-brand property or build brand), then the OP brand, and otherwise falls back to the
 * raw build brand. getRegion reads the region system property chosen by that brand. In a
 * debuggable app, testBrand sets an override that the brand checks read before the real build
 * values; it has no effect once BRAND is cached.
 */
package com.heytap.browser.tools.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.heytap.browser.tools.BrandConstants;
import com.heytap.browser.common.log.CommonLog;

/**
 * Device相关的工具类
 */
public class DeviceUtil {

    //测试用
    private static String overrideBrand;
    private static final String TAG = "DeviceUtil";

    /**
     * hadGetSubBrand turns true only after a successful property read, so a failed read is retried
     * on the next isRmBrand call.
     */
    private static SubBrandHolder sSubBrandCache = new SubBrandHolder();
    /**
     * Tested with isEmpty, so an empty build brand makes resolution run again on every call.
     */
    private static volatile String BRAND = null;
    private static volatile String region = null;

    public static void testBrand(Context context, String brand) {
        if (AppInfoUtils.isAppDebuggable(context)) {
            overrideBrand = brand;
        }
    }

    public static String getPhoneName() {
        return Build.MODEL;
    }

    private static String getBuildBrand() {
        if (!TextUtils.isEmpty(DeviceUtil.overrideBrand)) {
            return DeviceUtil.overrideBrand;
        }
        return Build.BRAND;
    }

    public static String getPhoneBrand(Context context) {

        // The lock with recheck makes resolution run once. The branch order sets precedence: OPS
        // over RM, then OP, then the raw build brand.
        if (TextUtils.isEmpty(BRAND)) {
            synchronized (DeviceUtil.class) {
                if (TextUtils.isEmpty(BRAND)) {
                    if (DeviceUtil.isOpsBrand(context)) {
                        BRAND = BrandConstants.BRAND_OPS;
                    } else if (isRmBrand()) {
                        BRAND = BrandConstants.BRAND_RM;
                    } else {
                        if (BrandConstants.BRAND_OP.equalsIgnoreCase(DeviceUtil.getBuildBrand())) {
                            BRAND = BrandConstants.BRAND_OP;
                        } else {
                            BRAND = getBuildBrand();
                        }
                    }
                }
            }
        }
        return BRAND;
    }


    /**
     * 是否为 BRAND_OP 对应的品牌
     *
     * @param context 上下文
     * @return 是否为 BRAND_OP 对应的品牌
     */
    public static boolean isOpBrand(Context context) {
        return BrandConstants.BRAND_OP.equalsIgnoreCase(getPhoneBrand(context));
    }

    /**
     * 是否为 BRAND_OPS 对应的品牌
     *
     * @param context 上下文
     * @return 是否为 BRAND_OPS 对应的品牌
     */
    public static boolean isOpsBrand(Context context) {
        // The system-feature check runs only on N and above; an exception there is printed and the
        // method returns false.
        if (BrandConstants.BRAND_OPS.equalsIgnoreCase(overrideBrand)
                || BrandConstants.BRAND_OPS.equalsIgnoreCase(getBuildBrand())) {
            return true;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return context.getPackageManager().hasSystemFeature(BrandConstants.FEATURE_OPS_BRAND);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 是否为 BRAND_RM 对应的品牌
     */
    public static boolean isRmBrand() {
        if (BrandConstants.BRAND_RM.equalsIgnoreCase(overrideBrand)) {
            return true;
        }

        // Uses the stored sub-brand only after a successful read; otherwise it reads the property
        // again.
        String subBrand = sSubBrandCache.hadGetSubBrand ? sSubBrandCache.subBrand : getSubBrand();
        return BrandConstants.BRAND_RM.equalsIgnoreCase(subBrand)
                || BrandConstants.BRAND_RM.equalsIgnoreCase(getBuildBrand());
    }

    private static String getSubBrand() {
        try {
            sSubBrandCache.subBrand = SystemPropertyUtils.get(BrandConstants.PROP_SUB_BRAND);
            sSubBrandCache.hadGetSubBrand = true;
        } catch (Exception e){
            sSubBrandCache.subBrand = "";
            sSubBrandCache.hadGetSubBrand = false;
            e.printStackTrace();
        }
        return sSubBrandCache.subBrand;
    }

    public static String getRegion(final Context context) {
        // A null from reloadRegionValue (null context) leaves region null, so the next call
        // retries. An empty value is kept and reported as "unknown".
        if (region == null) {
            synchronized (DeviceUtil.class) {
                if (region == null) {
                    region = reloadRegionValue(context);
                }
            }
        }
        return (region == null || region.length() == 0) ? "unknown" : region;
    }

    /**
     * Always reads the properties again and never updates the cached region.
     */
    public static String reloadRegionValue(final Context context) {
        if (context == null) {
            CommonLog.i(TAG, "reloadRegionValue context is null");
            return null;
        }
        //OPS
        String brand = getPhoneBrand(context);
        if (!TextUtils.isEmpty(brand) && BrandConstants.BRAND_OPS.equalsIgnoreCase(brand.trim())) {
            return SystemPropertyUtils.get(BrandConstants.PROP_REGION_OP);
        }

        // OP
        String reg = SystemPropertyUtils.get(BrandConstants.PROP_REGION);
        // Because of short-circuiting, the feature lookup runs only when the property reads "oc".
        if ("oc".equalsIgnoreCase(reg)
                && !context.getPackageManager().hasSystemFeature(BrandConstants.FEATURE_REGION_CHECK)) {
            // 区域为 oc 且缺少该 feature 时视为 cn
            reg = "cn";
        }
        return reg;
    }

    private static class SubBrandHolder {
        private boolean hadGetSubBrand = false;
        private String subBrand = "";
    }
}
