package com.heytap.browser.tools.log;

import android.content.Context;

/**
 * Each setup call configures BrowserLog first, then points LogManager at a shared DefaultLogger
 * with logging enabled. After that, LogManager calls stop going to android.util.Log.
 */
public class LogConfig {
    private static final DefaultLogger defaultLogger = new DefaultLogger();

    public static void init(Context context, boolean debug) {
        com.heytap.browser.common.log.BrowserLog.init(context, debug);
        LogManager.configure(true, defaultLogger);
    }

    public static void setupFileLogging(Context context, boolean fileLogEnabled, String logDir, String logFileName) {
        com.heytap.browser.common.log.BrowserLog.setup(context, fileLogEnabled, logDir, logFileName);
        LogManager.configure(true, defaultLogger);
    }

    public static void setupFileLoggingWithFlag(Context context, boolean fileLogEnabled, String logDir, String logFileName, boolean deleteOldLogs) {
        com.heytap.browser.common.log.BrowserLog.setup(context, fileLogEnabled, logDir, logFileName, deleteOldLogs);
        LogManager.configure(true, defaultLogger);
    }
}
