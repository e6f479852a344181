/*
 * Shared integer and key constants for the pay module.
 */
package com.garvato.core.pay;

public class PayConstants {
    /**
     * Gateway result codes checked by LivePluginPayCoreImpl.handleRecharge; success is the only
     * positive value, and the negatives mark start, failure and network error.
     */
    public final static int CODE_SUCCESS = 1;
    public static final int RESULT_FAILED = -1;
    public static final int RESULT_START_SUCCESS = -2;
    public static final int RESULT_NETWORK_ERROR = -3;

    /**
     * Package-private keys, visible only inside com.garvato.core.pay.
     */
    static final String SUCCESS_CODE_KEY = "CODE_SUCCESS";
    static final String FAIL_CODE_KEY = "CODE_FAIL";
    static final String PENDING_CODE_KEY = "CODE_PENDING";

    /**
     * The value of each STATE_TYPE and PAY_TYPE constant equals its name suffix, and they are not
     * declared in numeric order.
     */
    public static final int STATE_TYPE_7 = 7;
    public static final int STATE_TYPE_9 = 9;
    public static final int STATE_TYPE_8 = 8;
    public static final int STATE_TYPE_10 = 10;

    public static final int STATE_TYPE_31 = 31;
    public static final int STATE_TYPE_29 = 29;

    public static final int PAY_TYPE_1 = 1;
    public static final int PAY_TYPE_2 = 2;
    public static final int PAY_TYPE_3 = 3;
    public static final int PAY_TYPE_4 = 4;
    public static final int PAY_TYPE_5 = 5;
    public static final int PAY_TYPE_6 = 6;

    /**
     * Public string keys, unlike the package-private code keys above.
     */
    public static final String SYSTIME_KEY = "SYSTIME";
    public static final String IAP_TIPS_KEY = "iaptips";
}
