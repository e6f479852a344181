/*
 * Writes log lines to a daily text file, and to the console through the parent logger while the
 * console flag is set. The static open call stores the level, directory and prefix for all
 * instances. Each instance reads the level once in its constructor, so open should run first. log
 * filters by level, forwards to the parent when the console is on, then write opens or rolls the
 * file by path and appends one formatted line.
 */
package com.heytap.kernel.log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The file log backend that Logger2.init switches to: each line goes to
 * logDir/namePrefix_yyyyMMdd.xlog (a new file each day), and to logcat while the console log is
 * open. Lines below the level given to open are dropped.
 */
class Xlog extends LevelFilterLogger {

    private static final char[] LEVEL_CHARS = {'V', 'D', 'I', 'W', 'E', 'F'};

    private static volatile boolean consoleLogOpen;
    private static volatile int openLevel = LEVEL_ALL;
    private static String logDir;
    private static String namePrefix;

    private Writer writer;
    private String writerPath;

    Xlog() {
        super(true);
        // openLevel is read only here, so instances built before open keep LEVEL_ALL.
        setLogLevel(openLevel);
    }

    /**
     * isLoadLib, mode and cacheDir belong to the native appender and have no use here.
     */
    static void open(boolean isLoadLib, int level, int mode, String cacheDir, String dir, String prefix) {
        openLevel = level;
        logDir = dir;
        namePrefix = prefix;
    }

    static void setConsoleLogOpen(boolean open) {
        consoleLogOpen = open;
    }

    static void testNativeCrash() {
        throw new IllegalStateException("Xlog crash test");
    }

    @Override
    public void log(int severity, int level, String tag, String message) {
        if (level < getLogLevel()) {
            return;
        }
        if (consoleLogOpen) {
            super.log(severity, level, tag, message);
        }
        write(level, tag, message);
    }

    @Override
    public void logV(String tag, int pid, long threadId, long mainthreadId, String content) {
        // The pid and thread ids are dropped and severity is always 0; only the level, tag and
        // text reach log.
        log(0, LEVEL_VERBOSE, tag, content);
    }

    @Override
    public void logD(String tag, int pid, long threadId, long mainthreadId, String content) {
        log(0, LEVEL_DEBUG, tag, content);
    }

    @Override
    public void logI(String tag, int pid, long threadId, long mainthreadId, String content) {
        log(0, LEVEL_INFO, tag, content);
    }

    @Override
    public void logW(String tag, int pid, long threadId, long mainthreadId, String content) {
        log(0, LEVEL_WARNING, tag, content);
    }

    @Override
    public void logE(String tag, int pid, long threadId, long mainthreadId, String content) {
        log(0, LEVEL_ERROR, tag, content);
    }

    @Override
    public void logF(String tag, int pid, long threadId, long mainthreadId, String content) {
        log(0, LEVEL_FATAL, tag, content);
    }

    @Override
    public String getCurrLogFilePath() {
        // Returns null until open supplies a directory, and write then drops every line. The day
        // is formatted afresh on each call, so the first write on a new day gets a new path. A
        // prefix "app" gives app_ followed by the yyyyMMdd day and .xlog.
        if (logDir == null) {
            return null;
        }
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        return new File(logDir, namePrefix + "_" + day + ".xlog").getPath();
    }

    @Override
    public synchronized void appenderFlush(boolean isSync) {
        // isSync has no effect; only text buffered in the current writer is pushed out.
        try {
            if (writer != null) {
                writer.flush();
            }
        } catch (IOException ignored) {
            // the next write reopens the file
        }
    }

    @Override
    public synchronized void appenderClose() {
        try {
            if (writer != null) {
                writer.close();
            }
        } catch (IOException ignored) {
            // nothing left to save
        }
        writer = null;
        writerPath = null;
    }

    private synchronized void write(int level, String tag, String message) {
        String path = getCurrLogFilePath();
        if (path == null) {
            return;
        }
        try {
            // Any path change closes the old writer and opens the new file in append mode,
            // creating the directory if needed. This covers the first write, a new day, or a
            // writer closed by an error.
            if (!path.equals(writerPath)) {
                appenderClose();
                File file = new File(path);
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                writer = new FileWriter(file, true);
                writerPath = path;
            }
            String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date());
            // The level is clamped into the six entries, so a value above the array maps to 'F'
            // and a negative one to 'V'.
            char levelChar = LEVEL_CHARS[Math.max(0, Math.min(level, LEVEL_CHARS.length - 1))];
            writer.write(time + " " + levelChar + "/" + tag + ": " + message + "\n");
            // Only lines at LEVEL_ERROR and above are flushed at once. Lower levels can stay
            // buffered until appenderFlush or appenderClose.
            if (level >= LEVEL_ERROR) {
                writer.flush();
            }
        } catch (IOException e) {
            // A failed write discards the writer and its path, so the next write reopens the file.
            appenderClose();
        }
    }
}
