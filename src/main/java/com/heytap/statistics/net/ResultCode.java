/*
 * Holds integer result codes that are compared with the code field of server JSON responses. Of
 * these, NetRequestHelper checks only CODE_SUCCESS, which comes with a data object to apply, and
 * CODE_NOT_MODIFIED, which leaves the stored config as it is.
 */
package com.heytap.statistics.net;

/**
 * 请求返回的错误信息信息
 */
public class ResultCode {


    /** 成功 */
    public static final int CODE_SUCCESS             = 200;

    /** 不改变 */
    public static final int CODE_NOT_MODIFIED        = 304;

    /**
     * The numbered error codes follow the pattern n001 for n from 1 to 13, plus 99001. None of
     * them is compared in NetRequestHelper.
     */
    public static final int CODE_ERROR_1001          = 1001;

    public static final int CODE_ERROR_2001          = 2001;

    public static final int CODE_ERROR_3001          = 3001;

    public static final int CODE_ERROR_4001          = 4001;

    public static final int CODE_ERROR_5001          = 5001;

    public static final int CODE_ERROR_6001          = 6001;

    public static final int CODE_ERROR_7001          = 7001;

    public static final int CODE_ERROR_8001          = 8001;

    public static final int CODE_ERROR_9001          = 9001;

    public static final int CODE_ERROR_10001         = 10001;

    public static final int CODE_ERROR_11001         = 11001;

    public static final int CODE_ERROR_12001         = 12001;

    public static final int CODE_ERROR_13001         = 13001;

    public static final int CODE_ERROR_99001         = 99001;

    /**
     * Like 440 and 503, this code is not tested in NetRequestHelper, whose failure path treats
     * every code other than 200 and 304 the same way.
     */
    public static final int CODE_REQUEST_REJECTED    = 430;

    /** 服务器不可用 */
    public static final int CODE_SERVICE_UNAVAILABLE = 503;

    public static final int CODE_SESSION_EXPIRED     = 440;
}
