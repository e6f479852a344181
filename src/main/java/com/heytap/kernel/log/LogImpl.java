/*
 * The contract that Logger2 delegates to. One generic log(), six fixed-level methods that take pid
 * and thread ids, a threshold getter and setter, appender close and flush, native functor getters,
 * console capture and log-file export. Export methods return a path, or null when nothing was
 * produced.
 */
package com.heytap.kernel.log;

/**
 * 日志适配接口
 */
interface LogImpl extends LogLevel2 {

    void log(int moduleType, int priority, String tag, String msg);
    void appenderClose();
    void appenderFlush(boolean isSync);
    /**
     * These return native handles as longs; LevelFilterLogger returns 0 for both.
     */
    long getLoggerWriteFunctor();
    long getLoggerSyncFlushFunctor();
    void logV(final String tag, int pid, long tid, long maintid, final String msg);
    void logI(final String tag, int pid, long tid, long maintid, final String msg);
    void logD(final String tag, int pid, long tid, long maintid, final String msg);
    void logW(final String tag, int pid, long tid, long maintid, final String msg);
    void logE(final String tag, int pid, long tid, long maintid, final String msg);
    void logF(final String tag, int pid, long tid, long maintid, final String msg);
    void setLogLevel(final int logLevel);
    int getLogLevel();
    /**
     * Callers read any non-null return as success, so an implementation must return null on
     * failure.
     */
    String exportRecentLogs(String logPath, String outputFilePath, long needEffectTime);
    String getCurrLogFilePath();
    String exportDayLog(String logPath, String outputFilePath, long day);
    void captureConsoleLog(String buffer);
}
