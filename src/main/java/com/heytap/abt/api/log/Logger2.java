/*
 * Defines a common logging contract: a level number from VERBOSE (0) to ERROR (4), a tag, and a
 * printf-style message.
 */
package com.heytap.abt.api.log;

/**
 * 日志统一接口
 */
public interface Logger2 {

    int VERBOSE = 0;
    int DEBUG = 1;
    int INFO = 2;
    int WARNING = 3;
    int ERROR = 4;

    /**
     * 给所有日志添加的 tag 前缀
     */
    String TAG_PREFIX = "ABT_MID_";

    void print(int logType, String tag, String message, Object... params);
}
