/*
 * Integer codes passed to the pay failure callbacks, for example ERROR_PARSE for an unreadable
 * Alipay or gateway result.
 */
package com.garvato.core.pay;

public class PayResultCode {
    public static final int ERROR_NETWORK = 2;
    public static final int ERROR_CANCELLED = 3;
    public static final int ERROR_PARSE = 4;
    public static final int ERROR_LOGIN_REQUIRED = 5;
    public static final int ERROR_RESULT_STATUS_EMPTY = 6;
    public static final int ERROR_RESULT_STATUS_FAILED = 7;
    public static final int ERROR_NOT_SUPPORT_WECHAT_MERCHANT_API = 8;
    public static final int ERROR_CODE_9 = 9;
    public static final int ERROR_CODE_10 = 10;
    public static final int ERROR_CODE_11 = 11;

    /**
     * These share values with PayConstants: -1 matches RESULT_FAILED and 1 matches CODE_SUCCESS.
     */
    public static final int CODE_UNKNOWN = 0;
    public static final int CODE_FAILED = -1;
    public static final int CODE_OK = 1;
}
