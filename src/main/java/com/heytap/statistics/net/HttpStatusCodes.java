/*
 * Holds shared integer codes; NetConfigHelper compares CODE_SUCCESS and CODE_NOT_MODIFIED against
 * the "code" field of a JSON response body, not against the HTTP status line.
 */
package com.heytap.statistics.net;

/**
 * httpStatusCodes
 */
public class HttpStatusCodes {
    public static final int CODE_SERVICE_UNAVAILABLE = 503;
    //正常状态码：获取数据成功
    public static final int CODE_SUCCESS = 200;
    //正常状态码：数据未修改
    public static final int CODE_NOT_MODIFIED = 304;

    public static final int CODE_RATE_LIMITED = 430;
    public static final int CODE_SESSION_EXPIRED = 440;

    //错误码
    public static final int CODE_ERROR_1001 = 1001;
    /**
     * The numbered error codes are plain constants; nothing here maps them to meanings.
     */
    public static final int CODE_ERROR_2001 = 2001;
    public static final int CODE_ERROR_3001 = 3001;
    public static final int CODE_ERROR_4001 = 4001;
    public static final int CODE_ERROR_5001 = 5001;
    public static final int CODE_ERROR_6001 = 6001;
    public static final int CODE_ERROR_7001 = 7001;
    public static final int CODE_ERROR_8001 = 8001;
    public static final int CODE_ERROR_9001 = 9001;
    public static final int CODE_ERROR_10001 = 10001;
    public static final int CODE_ERROR_11001 = 11001;
    public static final int CODE_ERROR_12001 = 12001;
    public static final int CODE_ERROR_13001 = 13001;

    public static final int CODE_ERROR_99001 = 99001;
}
