/*
 * Shared string constants: brand names, system property keys holding a region value, and one
 * package name.
 */
package com.customer.feedback.sdk.util;

public class SystemConstants {
    public static final String[] ONEPLUS_BRANDS = {"OnePlus", "GALILEI"};
    public static final String OPPO_REGION_PROP = "persist.sys.oppo.region";

    public static final String OEM_REGION_PROP = "persist.sys.oem.region";

    /**
     * 1+机型包名
     */
    public static final String ONEPLUS_PACKAGE = "com.oneplus.mobilephone";
}
