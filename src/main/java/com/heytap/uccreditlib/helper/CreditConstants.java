/*
 * Shared constants for the credit library: intent extra keys, activity request codes, sign status
 * values, HTTP header names and server-facing strings. A few fields (LOG_FLAG, APP_CODE,
 * LIB_VERSION, buzRegion) are mutable statics rather than constants, so any code in the process
 * can change them. SPreferenceCommonHelper reads buzRegion when it builds its per-user sign-info
 * cache keys.
 */
package com.heytap.uccreditlib.helper;

public class CreditConstants {

    public static final String ACTIVITY_EXTRA_APP_CODE = "ACTIVITY_EXTRA_APP_CODE";
    public static final String ACTIVITY_EXTRA_KEY_USERNAME = "activity_extra_key_username";
    /**
     * Boxed and mutable, so callers can switch logging at runtime.
     */
    public static Boolean LOG_FLAG = false;
    public static String APP_CODE = "9527";
    public static String LIB_VERSION = "V1.0_1217_AM.  ENV = ";
    /**
     * Stays null until set; string concatenation then puts the text "null" into the sign-info
     * preference keys, so entries written before and after it is set use different keys.
     */
    public static String buzRegion = null;

    public static final String TAG = "UCCredit";
    /**
     * The four request codes run 1001 to 1004 and must stay distinct so onActivityResult can tell
     * the screens apart.
     */
    public static final int RequestCode_SignMainActivity = 1001;

    public static final int RequestCode_CreditMarketActivity = 1002;

    public static final int RequestCode_CreditHistoryActivity = 1003;

    public static final int RequestCode_CreditInstructionsActivity = 1004;

    public static final String SIGN_CREDIT = "SIGN_CREDIT";

    public static final String SIGN_RESULT = "SIGN_RESULT";

    public static final int START_FROM_DEFAULT = 0;
    public static final int START_FROM_PUSH = 1;
    public static final String CREDIT_MARKET_ACTIVITY_START_FROM = "CREDIT_MARKET_ACTIVITY_START_FROM";
    public static final String EXTRA_KEY_IS_MARKET_FIRST_LOAD = "EXTRA_KEY_IS_MARKET_FIRST_LOAD";

    /**
     * Sign status is a three-step int: 0 not signed, 1 in progress, 2 signed.
     */
    public static final int SignStatus_Unsigned = 0;
    public static final int SignStatus_Signing = 1;
    public static final int SignStatus_Signed = 2;

    public static final String HEADER_USER = "Ext-USER";
    public static final String HEADER_APP = "Ext-App";
    public static final String HEADER_SYSTEM = "Ext-System";
    public static final String HEADER_BUZ_SYSTEM = "X-BusinessSystem";
}
