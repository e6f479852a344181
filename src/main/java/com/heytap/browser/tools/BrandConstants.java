package com.heytap.browser.tools;

/**
 * Vendor names, system property keys, feature names and class names read by the device and
 * identity helpers. The values are hidden like those of {@link EncodedStrings}: their bytes are
 * not part of the source, so each one reads as an empty string.
 */
public class BrandConstants {
    public static final String BRAND_OP = EncodedStrings.BRAND_OP;
    public static final String BASED_ON_MTK = hidden();
    public static final String BASED_ON_QCOM = hidden();
    public static final String BOARD_PROPERTY_KEY = hidden();
    public static final String BRAND_DIR = hidden();
    public static final String BRAND_OPS = hidden();
    public static final String BRAND_RM = hidden();
    public static final String BROWSER_CMCC = hidden();
    public static final String BROWSER_CT = hidden();
    public static final String BROWSER_CU = hidden();
    public static final String BROWSER_HARMONY_NET = hidden();
    public static final String CMCC_BOOKMARK = hidden();
    public static final String CMCC_FEATURE = hidden();
    public static final String CMCC_HOME = hidden();
    public static final String CODEC_KEY = hidden();
    public static final String COOS_NAME = hidden();
    public static final String CT_OPTR = hidden();
    public static final String CU_OPTR = hidden();
    public static final String FEATURE_OPS_BRAND = hidden();
    public static final String FEATURE_REGION_CHECK = hidden();
    public static final String GET_IMEI_METHOD = hidden();
    public static final String HARMONY_NET = hidden();
    public static final String HETEROMORPHISM_FEATURE = hidden();
    public static final String HIDE_PRIVATE = hidden();
    public static final String KEY_PRIMARY_SLOT = hidden();
    public static final String METHOD_GET_SOFT_SIM_SLOT = hidden();
    public static final String NAVIGATION_BAR_HIDE_PROPERTY = hidden();
    public static final String OPLUS_BUILD_CLASS = hidden();
    public static final String OPLUS_VERSION_METHOD = hidden();
    public static final String OP_ROM_VERSION = hidden();
    public static final String OP_ROM_VERSION_NAME = hidden();
    public static final String OS_VERSION_TEXT_PROP = hidden();
    public static final String PICTORIAL_DISABLE = hidden();
    public static final String PROP_REGION = hidden();
    public static final String PROP_REGION_OP = hidden();
    public static final String PROP_SUB_BRAND = hidden();
    public static final String REGION_PROPERTY = hidden();
    public static final String SECURITY_COLLECT = hidden();
    public static final String SOFT_SIM_MANAGER_CLASS = hidden();
    public static final String TELEPHONY_CLASS_NAME = hidden();
    public static final String TELEPHONY_MANAGER_CLASS = hidden();
    public static final String VERSION_PREFIX = hidden();
    public static final String VERSION_PREFIX_ALT = hidden();

    private static String hidden() {
        return new String(new byte[]{});
    }
}
