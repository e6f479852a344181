/*
 * Static logging front end: callers use the level methods (v, d, i, w, e, f), log or p, and each
 * call is checked against currentLevel, formatted once by formatLog, then handed with the pid and
 * thread ids to the LogBackend in logImpl. An init overload must run first, because every logging
 * call returns without output while logImpl is unset. The two-argument init picks the logcat-only
 * AndroidLogger. The longer ones open Xlog with cache and file directories, choose levels from the
 * debuggable flag and the QE system property, and enable exports. Flush, close and export calls go
 * to the same backend.
 */
package com.heytap.browser.common.log;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Locale;

public class CommonLog implements LogLevel2 {
    private static final String TAG = "common.log";
    private static final String qualityTag = "Quality";

    public static final int modeSync = 1;
    public static final int modeAsync = 2;

    /**
     * 14 days: 1000*60*60*24*14 = 1,209,600,000 ms, which still fits in int arithmetic before
     * widening to long.
     */
    public static final long maxLogAgeMillis = 1000 * 60 * 60 * 24 * 14;

    /**
     * Set once in the static block: Log's method named p taking two Strings if it exists,
     * otherwise null.
     */
    private static final Method qualityLogMethod;
    private static LogBackend logImpl;

    /**
     * Set only by the five-argument init; makes later calls to either file-backed init return
     * early.
     */
    private static volatile boolean isInitialized;
    private static LogcatDumper logcatDumper = null;
    /**
     * Gates exportDayLog and both exportRecentLogsForUpload overloads, but not
     * exportRecentLogsForDev.
     */
    private static boolean exportRecentLogsEnabled = false;

    /**
     * Read once at class load and declared before the static block, so it is ready when any init
     * runs.
     */
    private static final boolean qeAssertEnabled = isQEAssertEnabled();

    private static boolean appDebuggable = false;
    /**
     * appDebuggable is still false while the class loads, so both levels start at LEVEL_WARNING
     * until an init overload replaces them.
     */
    private static int defaultLevel = appDebuggable ? LEVEL_ALL
            : LogLevel2.LEVEL_WARNING;
    private static int currentLevel = appDebuggable ? LEVEL_ALL
            : LogLevel2.LEVEL_WARNING;
    private static final String sysInfo;

    private CommonLog() {
    }

    public static void init(Context context, boolean isDebug) {
        // Debuggable builds log every level; isDebug together with the QE property gives DEBUG;
        // anything else gives WARNING.
        appDebuggable = AppInfoHelper.isAppDebuggable(context);
        defaultLevel = appDebuggable ? LEVEL_ALL : isDebug && qeAssertEnabled ? LEVEL_DEBUG
                : LogLevel2.LEVEL_WARNING;
        currentLevel = defaultLevel;
        // This overload does not set isInitialized, so a later file-backed init still runs and
        // replaces this backend.
        logImpl = new AndroidLogger(appDebuggable);
    }

    public static void init(final Context context, boolean isDebug,
            final String fileDir, final String namePrefix) {

        if (isInitialized) {
            return;
        }

        init(context, isDebug, fileDir, namePrefix, true);
    }

    public static void init(final Context context, boolean isDebug,
            final String fileDir, final String namePrefix, boolean consoleLog) {

        if (isInitialized) {
            return;
        }

        // Both the directory and the prefix must be non-empty, and either check throws before any
        // state changes.
        if (TextUtils.isEmpty(fileDir)) {
            throw new IllegalArgumentException("name prefix cannot be null");
        }

        if (TextUtils.isEmpty(namePrefix)) {
            throw new IllegalArgumentException("name prefix cannot be null");
        }

        appDebuggable = AppInfoHelper.isAppDebuggable(context);

        // The cache directory comes from the Context while the log files go under fileDir; both
        // use an xlog subfolder.
        String sCacheDir = context.getCacheDir().getAbsolutePath() + "/xlog";
        String sLogFilePath = new File(fileDir, "xlog").getAbsolutePath();

        Log.d(TAG, String.format(Locale.US,
                "Log.init cachePath:%s, logPath:%s", sCacheDir, sLogFilePath));

        // Debuggable builds print every level and leave upload exports off. Other builds start at
        // DEBUG with the QE property or at INFO without it, and they allow exports.
        if (appDebuggable) {
            defaultLevel = LEVEL_ALL;
            currentLevel = LEVEL_ALL;
            Xlog.open(true, 0, 0,
                    sCacheDir, sLogFilePath, namePrefix);
            exportRecentLogsEnabled = false;
        } else {
            defaultLevel = qeAssertEnabled ? LEVEL_DEBUG : LogLevel2.LEVEL_INFO;
            currentLevel = defaultLevel;
            Xlog.open(true, currentLevel, 0,
                    sCacheDir, sLogFilePath, namePrefix);
            exportRecentLogsEnabled = true;
        }

        // When consoleLog is set, console output is on for debuggable builds, for isDebug with
        // the QE property, or when the version name contains "test".
        Xlog.setConsoleLogOpen(consoleLog && (appDebuggable || isDebug && qeAssertEnabled || AppInfoHelper.isTestVersion(context)));

        // isInitialized is set last, after the new backend is in place.
        logImpl = new Xlog();
        isInitialized = true;
    }

    public static void disableConsoleLog() {
        Xlog.setConsoleLogOpen(false);
    }

    public static void startLogcatDump() {
        if (logcatDumper != null) {
            logcatDumper.start();
        }
    }

    public static void stopLogcatDump() {
        if (logcatDumper != null) {
            logcatDumper.stop();
        }
    }

    public static LogBackend getImpl() {
        return logImpl;
    }

    public static void appenderClose() {
        if (logImpl != null) {
            logImpl.appenderClose();
        }
    }

    public static void appenderFlush(boolean isSync) {
        if (logImpl != null) {
            logImpl.appenderFlush(isSync);
        }
    }

    public static int getLogLevel() {
        return currentLevel;
    }

    /**
     * Updates both the front-end gate here and the backend's own threshold, so a change takes
     * effect in both filters.
     */
    public static void setLevel(int level) {
        currentLevel = level;
        Log.w(TAG, "new log level: " + level);
        if (logImpl != null) {
            logImpl.setLogLevel(level);
        }
    }

    /**
     * 用于启用/禁用测试模式，在测试模式下，将打印全量日志
     */
    public static void setTestModeEnabled(boolean enabled) {
        Log.w(TAG, "setTestModeEnabled enabled: " + enabled);
        // Disabling restores the defaultLevel chosen by init, not any level set earlier through
        // setLevel.
        setLevel(enabled ? LEVEL_ALL : defaultLevel);
    }

    /**
     * Backend failures are swallowed and reported as 0, the same value AndroidLogger returns.
     */
    public static long getLoggerWriteFunctor() {
        if (logImpl != null) {
            try {
                return logImpl.getLoggerWriteFunctor();
            } catch (Throwable ignored) {
            }
        }
        return 0;
    }

    public static long getLoggerSyncFlushFunctor() {
        if (logImpl != null) {
            try {
                return logImpl.getLoggerSyncFlushFunctor();
            } catch (Throwable ignored) {
            }
        }
        return 0;
    }

    /**
     * Unlike the level methods, severity is passed on untouched and the backend picks its output
     * call from level.
     */
    public static void log(int severity, int level, String tag,
            Throwable error, String fmt, Object... args) {
        if (logImpl == null) {
            return;
        }

        // Passes when level is at or above currentLevel; with currentLevel at INFO (2), a WARNING
        // (3) call is logged and a DEBUG (1) call is dropped.
        if (currentLevel <= level) {
            String content = formatLog(error, fmt, args);
            logImpl.log(severity, level, tag, content);
        }
    }

    public static void f(String tag, String format, Object... args) {
        f(tag, null, format, args);
    }

    public static void f(String tag, Throwable error,
            String fmt, Object... args) {
        if (logImpl == null) {
            return;
        }

        // Content is formatted only after the level check, so filtered calls do no String.format
        // work.
        if (currentLevel <= LEVEL_FATAL) {
            String content = formatLog(error, fmt, args);
            // Each call passes the current pid, the calling thread's id and the id of the main
            // looper's thread.
            logImpl.logF(tag, Process.myPid(), Thread.currentThread().getId(),
                    Looper.getMainLooper().getThread().getId(), content);
        }
    }

    public static void e(String tag, String format, Object... args) {
        e(tag, null, format, args);
    }

    /** The same as e; some callers name it error. */
    public static void error(String tag, String format, Object... args) {
        e(tag, null, format, args);
    }

    public static void e(String tag, Throwable error,
            String fmt, Object... args) {
        if (logImpl == null) {
            return;
        }

        if (currentLevel <= LEVEL_ERROR) {
            String content = formatLog(error, fmt, args);
            logImpl.logE(tag, Process.myPid(), Thread.currentThread().getId(),
                    Looper.getMainLooper().getThread().getId(), content);
        }
    }

    public static void w(String tag, String format, Object... args) {
        w(tag, null, format, args);
    }

    public static void w(String tag, Throwable error,
            String fmt, Object... args) {
        if (logImpl == null) {
            return;
        }

        if (currentLevel <= LEVEL_WARNING) {
            String content = formatLog(error, fmt, args);
            logImpl.logW(tag, Process.myPid(), Thread.currentThread().getId(),
                    Looper.getMainLooper().getThread().getId(), content);
        }
    }

    public static void i(String tag, String format, Object... args) {
        i(tag, null, format, args);
    }

    public static void i(String tag, Throwable error,
            String fmt, Object... args) {
        if (logImpl == null) {
            return;
        }

        if (currentLevel <= LEVEL_INFO) {
            String content = formatLog(error, fmt, args);
            logImpl.logI(tag, Process.myPid(), Thread.currentThread().getId(),
                    Looper.getMainLooper().getThread().getId(), content);
        }
    }

    public static void d(String tag, String format, Object... args) {
        d(tag, null, format, args);
    }

    /** The same as d; some callers name it debug. */
    public static void debug(String tag, String format, Object... args) {
        d(tag, null, format, args);
    }

    public static void d(String tag, Throwable error, String fmt,
            Object... args) {
        if (logImpl == null) {
            return;
        }

        if (currentLevel <= LEVEL_DEBUG) {
            String content = formatLog(error, fmt, args);
            logImpl.logD(tag, Process.myPid(), Thread.currentThread().getId(),
                    Looper.getMainLooper().getThread().getId(), content);
        }
    }

    public static void v(String tag, String format, Object... args) {
        v(tag, null, format, args);
    }

    public static void v(String tag, Throwable error,
            String fmt, Object... args) {
        if (logImpl == null) {
            return;
        }

        if (currentLevel <= LEVEL_VERBOSE) {
            // In debuggable builds, verbose lines skip the backend and go straight to logcat;
            // otherwise they go through logImpl.logV.
            if (appDebuggable) {
                Log.v(tag, formatLog(error, fmt, args));
            } else {
                logImpl.logV(tag, Process.myPid(),
                        Thread.currentThread().getId(),
                        Looper.getMainLooper().getThread().getId(),
                        formatLog(error, fmt, args));
            }
        }
    }

    /**
     * Writes msg at info level under the "Quality" tag without checking currentLevel. When the
     * static block found Log's method p, it is also called through reflection, and any failure of
     * that call is ignored.
     */
    public static void p(String msg) {
        if (logImpl == null) {
            return;
        }

        logImpl.logI(qualityTag, Process.myPid(),
                Thread.currentThread().getId(),
                Looper.getMainLooper().getThread().getId(), msg);

        if (qualityLogMethod != null) {
            try {
                qualityLogMethod.invoke(null, qualityTag, msg);
            } catch (Throwable ignored) {
            }
        }
    }

    static void captureConsoleLog(String content) {
        if (logImpl != null) {
            logImpl.captureConsoleLog(content);
        }
    }

    /**
     * Builds a crash report of process name, pid, time, thread and stack trace and hands it to the
     * backend's captureConsoleLog, with no level check; AndroidLogger ignores it. A null exception
     * logs nothing.
     */
    public static void printUncaughtException(String process, Thread thread,
            Throwable ex) {
        if (ex == null) {
            return;
        }

        StringBuilder sbLog = new StringBuilder();
        sbLog.append("FATAL Process: ");
        sbLog.append(process);
        sbLog.append("(pid:");
        sbLog.append(Process.myPid());
        sbLog.append(") was Crashed At:");
        sbLog.append(LogUtils.formatDateFull(System.currentTimeMillis()));
        sbLog.append("\nThread:").append(thread).append("\n");
        sbLog.append(LogUtils.getStackTrace(ex));
        CommonLog.captureConsoleLog(sbLog.toString());
    }

    public static void setExportRecentLogsEnabled(boolean enabled) {
        exportRecentLogsEnabled = enabled;
    }

    public static boolean exportDayLog(String outputFolder, String timePattern,
            long time) {
        if (exportRecentLogsEnabled && logImpl != null) {
            // Success means the backend returned a non-null path; AndroidLogger always returns
            // null, so this is false without Xlog.
            return logImpl.exportDayLog(outputFolder, timePattern, time) != null;
        }
        return false;
    }

    public static boolean exportRecentLogsForUpload(String outputFolder,
            String outputFileNamePattern) {
        if (exportRecentLogsEnabled && logImpl != null) {
            // -1 is this overload's fixed value for the period argument.
            return logImpl.exportRecentLogs(outputFolder,
                    outputFileNamePattern, -1) != null;
        }
        return false;
    }

    public static boolean exportRecentLogsForUpload(String outputFolder,
            String outputFileNamePattern, long expiresOfPeriod) {
        if (exportRecentLogsEnabled && logImpl != null) {
            return logImpl.exportRecentLogs(outputFolder,
                    outputFileNamePattern, expiresOfPeriod) != null;
        }
        return false;
    }

    /**
     * Not gated by exportRecentLogsEnabled; returns the backend's path string, or null when no
     * backend is set.
     */
    public static String exportRecentLogsForDev(String outputFolder,
            String outputFileNamePattern) {
        if (logImpl != null) {
            return logImpl.exportRecentLogs(outputFolder, outputFileNamePattern, -1);
        }
        return null;
    }

    public static String getCurrLogFilePath() {
        if (logImpl != null) {
            return logImpl.getCurrLogFilePath();
        }
        return null;
    }

    private static String formatLog(Throwable error, String fmt,
            Object... args) {
        // When no explicit Throwable is given, a Throwable in the last vararg becomes the error
        // and is removed so String.format never sees it. Example: e(tag, "load %s failed", url,
        // ex) formats "load <url> failed" and appends ex's stack trace.
        if (error == null) {
            // check if we have exception info in args
            error = CommonLog.getThrowableToLog(args);
            if (error != null) {
                args = Arrays.copyOf(args, args.length - 1);
            }
        }

        String msg = null;
        // fmt goes through String.format only when arguments remain. With none, including when the
        // only argument was a stripped Throwable, fmt is used as is, so a '%' in it is printed
        // literally.
        if (args != null && args.length != 0) {
            if (fmt == null) {
                msg = "";
            } else {
                msg = String.format(Locale.US, fmt, args);
            }
        } else if (fmt == null) {
            msg = "";
        } else {
            msg = fmt;
        }

        if (error != null) {
            // The stack trace follows the message after two spaces.
            msg += "  " + Log.getStackTraceString(error);
        }
        return msg;
    }

    private static Throwable getThrowableToLog(Object[] args) {
        // Also covers a null array passed explicitly as the varargs.
        if (args == null || args.length == 0) {
            return null;
        }
        Object arg = args[args.length - 1];
        if (!(arg instanceof Throwable)) {
            return null;
        }
        return (Throwable) arg;
    }

    public static String getSysInfo() {
        return sysInfo;
    }

    public static void testNativeCrash() {
        Xlog.testNativeCrash();
    }

    /**
     * Reads the system property persist.sys.assert.panic through reflection on SystemProperties;
     * any failure counts as false.
     */
    private static boolean isQEAssertEnabled() {
        boolean result = false;
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            if (systemPropertiesClass == null) {
                return result;
            }

            Method getBoolean = systemPropertiesClass.getMethod("getBoolean", String.class, boolean.class);
            result = (boolean) getBoolean.invoke(null, "persist.sys.assert.panic", false);

        } catch (Throwable ignored) {
        }
        return result;
    }

    static {
        // The lookup of p runs once. Where it is missing, qualityLogMethod stays null and p writes
        // only through the backend.
        Method method;
        try {
            method = Log.class.getMethod("p", String.class, String.class);
        } catch (Throwable ignored) {
            method = null;
        }
        qualityLogMethod = method;

        StringBuilder sbSysInfo = new StringBuilder();
        // sysInfo joins Build fields as NAME:[value] pairs; if building fails partway, whatever
        // was appended so far is kept.
        try {
            sbSysInfo.append("VERSION.RELEASE:[").append(Build.VERSION.RELEASE)
                    .append("] ");
            sbSysInfo.append("VERSION.CODENAME:[").append(Build.VERSION.CODENAME)
                    .append("] ");
            sbSysInfo.append("VERSION.INCREMENTAL:[")
                    .append(Build.VERSION.INCREMENTAL).append("] ");
            sbSysInfo.append("BOARD:[").append(Build.BOARD).append("] ");
            sbSysInfo.append("DEVICE:[").append(Build.DEVICE).append("] ");
            sbSysInfo.append("DISPLAY:[").append(Build.DISPLAY).append("] ");
            sbSysInfo.append("FINGERPRINT:[").append(Build.FINGERPRINT)
                    .append("] ");
            sbSysInfo.append("HOST:[").append(Build.HOST).append("] ");
            sbSysInfo.append("MANUFACTURER:[").append(Build.MANUFACTURER)
                    .append("] ");
            sbSysInfo.append("MODEL:[").append(Build.MODEL).append("] ");
            sbSysInfo.append("PRODUCT:[").append(Build.PRODUCT).append("] ");
            sbSysInfo.append("TAGS:[").append(Build.TAGS).append("] ");
            sbSysInfo.append("TYPE:[").append(Build.TYPE)
                    .append("] ");
            sbSysInfo.append("USER:[").append(Build.USER).append("]");

        } catch (Throwable e) {
            e.printStackTrace();
        }
        sysInfo = sbSysInfo.toString();
    }
}
