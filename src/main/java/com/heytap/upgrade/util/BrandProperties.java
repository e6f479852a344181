package com.heytap.upgrade.util;

import com.heytap.browser.tools.BrandConstants;

/**
 * Vendor names, property keys and feature names that the region lookup reads. Their values are
 * the hidden ones of {@link BrandConstants}.
 */
public class BrandProperties {

    public static String getBrandP() {
        return BrandConstants.BRAND_OP;
    }

    public static String getRegionProp() {
        return BrandConstants.REGION_PROPERTY;
    }

    public static String getSystemFeatureO() {
        return BrandConstants.FEATURE_REGION_CHECK;
    }

    public static String getRomProp() {
        return BrandConstants.OP_ROM_VERSION;
    }
}
