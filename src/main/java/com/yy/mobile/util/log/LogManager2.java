package com.yy.mobile.util.log;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Knows which files in the log directory are MLog's log files.
 */
public class LogManager2 {

    /** The "_yyyy_MM_dd_HH_mm" stamp that every log file name carries. */
    private static final Pattern LOG_FILE_PATTERN =
            Pattern.compile("_(19|20)\\d{2}_[0-1][0-9]_[0-3][0-9]_[0-2][0-9]_[0-5][0-9]");

    private static volatile LogManager2 instance;

    /** Names the files that a log pack holds: the app's logs, the SDKs' logs and extra files. */
    public interface LogCompressProvider {
        boolean fillAppLogs(List<File> appLogs, LogCompressListener listener);

        boolean fillSdkLogs(List<File> sdkLogs, LogCompressListener listener);

        boolean fillExtraFiles(List<File> extraFiles, LogCompressListener listener);
    }

    private volatile LogCompressProvider logProvider;
    private volatile LogPathListener pathListener;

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

    public void setLogProvider(LogCompressProvider provider) {
        logProvider = provider;
    }

    /** Keeps the listener and tells it the file that MLog writes to now, if there is one. */
    public void setPathListener(LogPathListener listener) {
        pathListener = listener;
        String current = MLog.getCurrentLogFile();
        if (listener != null && current != null && !current.isEmpty()) {
            listener.updateCurrentLogPath(current);
        }
    }
}
