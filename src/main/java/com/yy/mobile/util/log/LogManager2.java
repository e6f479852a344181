package com.yy.mobile.util.log;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Knows which files in the log directory are MLog's log files.
 */
public class LogManager2 {

    /** The "_yyyy_MM_dd_HH_mm" stamp that every log file name carries. */
    private static final Pattern LOG_FILE_PATTERN =
            Pattern.compile("_(19|20)\\d{2}_[0-1][0-9]_[0-3][0-9]_[0-2][0-9]_[0-5][0-9]");

    private static volatile LogManager2 instance;

    public static LogManager2 getInstance() {
        if (instance == null) {
            synchronized (LogManager2.class) {
                if (instance == null) {
                    instance = new LogManager2();
                }
            }
        }
        return instance;
    }

    public boolean containsPattern(File file) {
        return file != null && LOG_FILE_PATTERN.matcher(file.getName()).find();
    }
}
