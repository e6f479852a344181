// Stand-in for Tencent Mars xlog (com.tencent.mars:mars-xlog, not served). The real library is a
// native log appender; this one keeps the opened settings and makes the log folder, and logging
// itself goes through android.util.Log.
package com.tencent.mars.xlog;

import java.io.File;

public class Xlog {
    public static final int LEVEL_ALL = 0;
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_FATAL = 5;
    public static final int LEVEL_NONE = 6;

    public static final int AppenderModeAsync = 0;
    public static final int AppenderModeSync = 1;

    private static volatile boolean consoleLogOpen = true;
    private static volatile int level = LEVEL_ALL;
    private static volatile String logDir;
    private static volatile String namePrefix;

    /** The native library is not shipped; nothing to load. */
    public static void load() {
    }

    public static void loadLog4Z() {
    }

    public static void setConsoleLogOpen(boolean open) {
        consoleLogOpen = open;
    }

    public static boolean isConsoleLogOpen() {
        return consoleLogOpen;
    }

    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix) {
        Xlog.level = level;
        Xlog.logDir = logDir;
        Xlog.namePrefix = namePrefix;
        if (logDir != null && !logDir.isEmpty()) {
            new File(logDir).mkdirs();
        }
    }

    public static int getLogLevel() {
        return level;
    }

    public static String getLogDir() {
        return logDir;
    }

    public static String getNamePrefix() {
        return namePrefix;
    }
}
