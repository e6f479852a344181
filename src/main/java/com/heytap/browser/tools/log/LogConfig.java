package com.heytap.browser.tools.log;

import android.content.Context;

import com.heytap.browser.common.log.CommonLog;

/**
 * Each setup call configures CommonLog first, then points LogManager at a shared DefaultLogger
 * with logging enabled. After that, LogManager calls stop going to android.util.Log.
 */
public class LogConfig {
    private static final DefaultLogger defaultLogger = new DefaultLogger();

    public static void init(Context context, boolean debug) {
        CommonLog.init(context, debug);
        LogManager.configure(true, defaultLogger);
    }

    public static void setupFileLogging(Context context, boolean fileLogEnabled, String logDir, String logFileName) {
        setup(context, fileLogEnabled, logDir, logFileName);
        LogManager.configure(true, defaultLogger);
    }

    /**
     * CommonLog has no call to delete old log files, so deleteOldLogs is not passed on.
     */
    public static void setupFileLoggingWithFlag(Context context, boolean fileLogEnabled, String logDir, String logFileName, boolean deleteOldLogs) {
        setup(context, fileLogEnabled, logDir, logFileName);
        LogManager.configure(true, defaultLogger);
    }

    /** File logging writes under logDir with the file name as prefix; otherwise logcat only. */
    private static void setup(Context context, boolean fileLogEnabled, String logDir, String logFileName) {
        if (fileLogEnabled) {
            CommonLog.init(context, false, logDir, logFileName);
        } else {
            CommonLog.init(context, false);
        }
    }
}
