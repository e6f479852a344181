package com.heytap.kernel.log;

/**
 * Loggers pass a priority only when it is at least their level. LEVEL_NONE sits above FATAL, so it
 * disables all output.
 */
public interface LogLevel2 {

    /**
     * verbose 输出日志等级。
     * */
    int LEVEL_VERBOSE = 0;
    /**
     * debug 输出日志等级
     */
    int LEVEL_DEBUG = 1;
    /**
     * info 输出日志等级。
     * */
    int LEVEL_INFO = 2;
    /**
     * warning 输出日志等级。
     * */
    int LEVEL_WARNING = 3;
    /**
     * error 输出日志等级。
     * */
    int LEVEL_ERROR = 4;
    /**
     * fatal 输出日志等级。
     * */
    int LEVEL_FATAL = 5;
    /**
     * 打开的日志等级，与{@link #LEVEL_VERBOSE}一致。
     * */
    int LEVEL_ALL = LEVEL_VERBOSE;
    /**
     * 关闭的日志等级。
     * */
    int LEVEL_NONE = 6;
}
