/*
 * Constants for pay results: signed outcome codes, names for success, fail and pending, numbered
 * error and result types, and two string keys.
 */
package com.garvato.core.pay;

public class PayResultCodes {
    /**
     * Success is the only positive outcome code; error, cancel and network error are all negative,
     * so a sign test separates success from the rest.
     */
    public static final int CODE_SUCCESS = 1;   // 成功
    public static final int CODE_ERROR = -1;    // 错误
    public static final int CODE_CANCEL = -2;
    public static final int CODE_NETWORK_ERROR = -3;  // 网络异常

    /**
     * These three names are package-private, unlike the other constants, so only classes in this
     * package can use them.
     */
    static final String SUCCESS_CODE_NAME = "CODE_SUCCESS";
    static final String FAIL_CODE_NAME = "CODE_FAIL";
    static final String PENDING_CODE_NAME = "CODE_PENDING";

    public final static int ERROR_TYPE_7 = 7;
    public static final int ERROR_TYPE_9 = 9;
    public static final int ERROR_TYPE_8 = 8;
    public static final int ERROR_TYPE_10 = 10;
    public static final int ERROR_TYPE_31 = 31;
    public static final int ERROR_TYPE_29 = 29;

    public static final int RESULT_TYPE_1 = 1;
    public static final int RESULT_TYPE_2 = 2;
    public static final int RESULT_TYPE_3 = 3;
    public static final int RESULT_TYPE_4 = 4;
    public static final int RESULT_TYPE_5 = 5;
    public static final int RESULT_TYPE_6 = 6;

    public static final String SYSTIME_KEY = "SYSTIME";
    public static final String IAP_TIPS_KEY = "iaptips";


}
