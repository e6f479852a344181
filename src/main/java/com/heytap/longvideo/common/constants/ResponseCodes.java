/*
 * Response codes: success is the only positive value, and each failure is negative, mostly the
 * HTTP status number negated.
 */
package com.heytap.longvideo.common.constants;

/**
 * 响应码
 */
public final class ResponseCodes {

    /**
     * Only positive code, so a success check compares against this one value.
     */
    public static final int STATUS_CODE_SUCCESS = 200;
    public static final int STATUS_CODE_FAIL = -200;
    public static final int STATUS_CODE_BAD_REQUEST = -400;
    public static final int STATUS_CODE_UNAUTHORIZED = -401;
    public static final int STATUS_CODE_FORBIDDEN = -403;
    public static final int STATUS_CODE_NOT_FOUND = -404;
    public static final int STATUS_CODE_METHOD_NOT_ALLOWED = -405;
    public static final int STATUS_CODE_SERVER_ERROR = -500;
    public static final int STATUS_CODE_NOT_IMPLEMENTED = -501;
    /**
     * -510 pairs with HTTP 510, as -404 does with 404.
     */
    public static final int STATUS_CODE_NOT_EXTENDED = -510;

    /**
     * find_data_not_found
     */
    public static final int STATUS_CODE_DATA_NOT_FOUND = -1404;

}
