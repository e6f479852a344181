/*
 * Contract that CommonLog calls on its backend, met by AndroidLogger and Xlog. It has one method
 * per level taking tag, pid, thread ids and preformatted content, plus level control, flushing,
 * closing and exports. Export methods return a path or null, and CommonLog treats null as failure.
 */
package com.heytap.browser.common.log;

interface LogBackend extends LogLevel2 {

    void captureConsoleLog(String content);

    String exportDayLog(String outputFolder, String timePattern, long time);

    String exportRecentLogs(String outputFolder, String outputFileNamePattern, long durationMillis);

    String getCurrLogFilePath();

    void appenderFlush(boolean isSync);

    void appenderClose();

    void log(int severity, int level, String tag, String message);

    void logV(String tag, int pid, long threadId, long mainthreadId, String content);

    void logI(String tag, int pid, long threadId, long mainthreadId, String content);

    void logD(String tag, int pid, long threadId, long mainthreadId, String content);

    void logW(String tag, int pid, long threadId, long mainthreadId, String content);

    void logE(String tag, int pid, long threadId, long mainthreadId, String content);

    void logF(String tag, int pid, long threadId, long mainthreadId, String content);

    /**
     * Backends keep their own threshold, set through this, on top of CommonLog's own check.
     */
    void setLogLevel(int level);

    int getLogLevel();

    long getLoggerWriteFunctor();

    long getLoggerSyncFlushFunctor();

}
