package com.yy.abtest;

/**
 * 状态码类
 */
public class StatusCodes {

    /**
     * 正常
     */
    public final static int STATUS_NORMAL = 0;
    /**
     * 等待
     */
    public final static int STATUS_PENDING = 1;
    /**
     * 失败
     */
    public final static int STATUS_FAILED = 2;
}
