/*
 * Logs through static level methods that do nothing unless `enabled` is set. Each level method
 * builds a tag of "ACS_SDK ", the current thread name and the caller's tag, and writes it to the
 * Android log under "acs_sdk". When `fileLogEnabled` is also set, the same entry is appended to
 * acs_sdk.dump in the ".acs" folder on external storage. The path is queueLog, then writeLogFile,
 * then prepareLogDir, all running on the calling thread, with the file opened and closed once per
 * entry.
 */
package com.ixtavio.acs.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Date;

public abstract class AcsLog {
    /**
     * Volatile so that a change made on one thread is seen by the threads that log. Both flags
     * start false, so nothing is logged until a caller sets this one, and fileLogEnabled has no
     * effect while this is false.
     */
    public static volatile boolean enabled;
    public static boolean fileLogEnabled;
    private static final String CLASS_NAME = "com.ixtavio.acs.f.k";
    private static final String LEVEL_DEBUG = "D";
    private static final String LEVEL_INFO = "I";
    private static final String LEVEL_WARN = "W";
    private static final String LEVEL_ERROR = "E";
    private static final String DUMP_FILE_NAME = "acs_sdk.dump";
    private static final String LOG_TAG = "acs_sdk";
    /**
     * Each %t conversion takes its own argument, so writeLogFile passes the same Date twice: %tF
     * prints year-month-day and %tT prints hour:minute:second, followed by level, tag and message.
     */
    private static final String LOG_FORMAT = "[%tF %tT][%s][%s]%s";
    private static final boolean STUB_FLAG = false;

    public static void debug(String tag, String message) {
        debug(tag, message, null);
    }

    public static void debug(String tag, String message, Throwable throwable) {
        if (enabled) {
            // The caller's tag is replaced by the prefixed one, for example "Net" on thread "main"
            // becomes "ACS_SDK main:Net", and the file line gets this same full tag.
            tag = getLogPrefix() + Thread.currentThread().getName() + ":" + tag;
            Log.d(LOG_TAG, tag + " : " + message, throwable);
            if (fileLogEnabled) {
                queueLog(LEVEL_DEBUG, tag, message, throwable);
            }
        }
    }

    /**
     * Returns true once external storage is mounted, whether or not mkdirs actually created the
     * folder; returns false and logs when storage is not mounted or an exception occurs.
     */
    public static boolean prepareLogDir() {
        boolean ready = false;
        try {
            final File sdRoot = getSdCardDir();
            if (sdRoot != null) {
                final File logRoot = new File(sdRoot + File.separator + ".acs");
                if (!logRoot.exists()) {
                    logRoot.mkdirs();
                }
                ready = true;
            } else {
                Log.e(CLASS_NAME, "sd card not ready!");
            }
        } catch (final Exception e) {
            Log.e(LOG_TAG, "init log stream failed", e);
        }
        return ready;
    }

    public static void info(String tag, String message) {
        info(tag, message, null);
    }

    /**
     * Calls writeLogFile directly, so every file-logged call does disk I/O before it returns to
     * its caller.
     */
    private static void queueLog(String level, String tag, String message, Throwable t) {
        writeLogFile(level, tag, message, t);
    }

    public static void info(String tag, String message, Throwable t) {
        if (enabled) {
            tag = getLogPrefix() + Thread.currentThread().getName() + ":" + tag;
            Log.i(LOG_TAG, tag + " : " + message, t);
            if (fileLogEnabled) {
                queueLog(LEVEL_INFO, tag, message, t);
            }
        }
    }

    /**
     * 检查是否已经挂载了外部存储设备
     */
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static File getSdCardDir() {
        return (isSdCardMounted()) ? Environment.getExternalStorageDirectory() : null;
    }

    public static void warn(String tag, String message) {
        warn(tag, message, null);
    }

    private static void writeLogFile(String level, String tag, String message, Throwable t) {
        if (prepareLogDir()) {
            // The folder path is rebuilt from getSdCardDir here and must stay the same as the path
            // prepareLogDir creates.
            final File file = new File(getSdCardDir() + File.separator + ".acs", DUMP_FILE_NAME);
            PrintStream out = null;
            try {
                // Opened in append mode with autoflush for each entry and closed in the finally
                // block. Only FileNotFoundException is caught; it is printed and the entry is
                // lost.
                out = new PrintStream(new FileOutputStream(file, true), true);
                final Date now = new Date();
                out.printf(LOG_FORMAT, now, now, level, tag, message);
                out.println();
                if (t != null) {
                    // The stack trace follows the entry line and is closed off by a blank line.
                    t.printStackTrace(out);
                    out.println();
                }
            } catch (final FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    out.close();
                }
            }
        } else {
            Log.e(CLASS_NAME, "log file not ready!");
        }
    }

    public static void warn(String tag, String message, Throwable t) {
        if (enabled) {
            tag = getLogPrefix() + Thread.currentThread().getName() + ":" + tag;
            Log.w(LOG_TAG, tag + " : " + message, t);
            if (fileLogEnabled) {
                queueLog(LEVEL_WARN, tag, message, t);
            }
        }
    }

    private static String getLogPrefix() {
        return "ACS_SDK ";
    }

    public static void error(String tag, String message) {
        error(tag, message, null);
    }

    public static void error(String tag, String message, Throwable t) {
        if (enabled) {
            tag = getLogPrefix() + Thread.currentThread().getName() + ":" + tag;
            Log.e(LOG_TAG, tag + " : " + message, t);
            if (fileLogEnabled) {
                queueLog(LEVEL_ERROR, tag, message, t);
            }
        }
    }

    /**
     * Holds the four arguments of one writeLogFile call so that whatever runs this Runnable can do
     * the write later.
     */
    static class LogWriteTask implements Runnable {
        private String tag;
        private String message;
        private String extra;
        private Throwable throwable;

        public LogWriteTask(String tag, String message, String extra, Throwable t) {
            this.tag = tag;
            this.message = message;
            this.extra = extra;
            this.throwable = t;
        }

        @Override
        public void run() {
            writeLogFile(this.tag, this.message, this.extra, this.throwable);
        }
    }
}
