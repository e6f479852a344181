package com.yy.mobile.util.log;

import android.text.TextUtils;
import android.util.Log;

import com.teldafen.mobile.flavor.ServiceLocator;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.DateUtils2;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.logger.GeneralLogger;
import com.yy.mobile.util.log.logger.LogUtils;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collection;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tv.athena.core.axis.Axis;
import tv.athena.klog.api.ILogConfig;
import tv.athena.klog.api.ILogService;
import tv.athena.klog.api.KLog;

/**
 * A light weight logger backed by KLog.
 *
 */
public class MLog {

    /**
     * Replaced wholesale by initialize(), so anything set on the previous instance, such as
     * uniformTag, is lost unless it is set again afterwards.
     */
    private static volatile LogOptions options = new LogOptions();

    private static final String BAK_EXT = ".bak";
    private static volatile String logPath;

    /**
     * 32 * 1024 = 32768. This is only the default for LogOptions.singleLogMaxSize; initialize()
     * gives KLog its own fixed per-file limit.
     */
    public static final int MAX_LOG_BUFFER_SIZE = 32 * 1024;
    public static final int MAX_FILE_COUNT = 5;
    public static final int MAX_FILE_SIZE = 5;

    private static final String BACKUP_TIME_FORMAT = "-yyyyMMdd-kkmmss.SSS";

    /**
     * Mirrors BACKUP_TIME_FORMAT: "-", eight date digits, "-", six time digits, a separator, then
     * three millisecond digits. It is used to cut the timestamp out of a backup file name before
     * parsing it.
     */
    private static String BACKUP_TIME_PATTERN = "-[0-9]{8}-[0-9]{6}.[0-9]{3}";
    private static Pattern backupTimePattern = Pattern.compile(BACKUP_TIME_PATTERN);

    private static volatile boolean processIdle = false;

    /**
     * Never returns null. It returns "" when the log service is absent or no listed file passes
     * LogManager2's pattern check.
     */
    public static String getCurrentLogFile() {
        ILogService logService = Axis.Companion.getService(ILogService.class);
        if (logService == null) {
            return "";
        }
        File[] logFiles = logService.fileLogList();
        if (logFiles != null && logFiles.length > 0) {
            // Search from the newest file backwards for the first one matching the log file pattern.
            for (int i = logFiles.length - 1; i >= 0; --i) {
                File logFile = logFiles[i];
                if (LogManager2.getInstance().containsPattern(logFile)) {
                    return logFile.getAbsolutePath();
                }
            }
        }

        return "";
    }

    /**
     * Initialize the logger.
     *
     * @param logPath The log directory path.
     * @param opts The log options. If null, the logger will use a default option.
     * @return True if the logger initialized successfully, otherwise false.
     * @see com.yy.mobile.util.log.MLog.LogOptions for more optional settings.
     */
    public static boolean initialize(String logPath, LogOptions opts) {
        // Options are replaced before validation, so a call that returns false still leaves these
        // options in place.
        options = opts != null ? opts : new LogOptions();

        // logFileName must contain a dot. If indexOf returns -1, substring(0, -1) throws. For
        // "logs.txt" the tag is "logs"; for ".txt" it is "", which makes initialize return false.
        int index = options.logFileName.indexOf(".");
        options.processTag = options.logFileName.substring(0, index);

        if (LogUtils.isEmpty(logPath) || LogUtils.isEmpty(options.processTag)) {
            return false;
        }

        ILogService logService = Axis.Companion.getService(ILogService.class);
        ILogConfig cc = logService.config();
        if (cc != null) {
            // 100 * 1024 * 1024 = 104857600 bytes for the whole cache, and 4 * 1024 * 1024 =
            // 4194304 bytes per file. LogOptions.maxLogFiles and singleLogMaxSize are not passed
            // on here.
            cc.logCacheMaxSiz(100 * 1024 * 1024)
                    .singleLogMaxSize(4 * 1024 * 1024)
                    .logLevel(options.logLevel)
                    .processTag(options.processTag)
                    .logPath(logPath);

            if (ServiceLocator.of(SpdtLogInit.class).needEncryption()) {
                cc.publicKey("9f7af9d4f8e9210e5e9be21a56b8b4c7372612caeb494ba6abe9d58e4df816f448aa950ce3de9584d3592b8acafe2eeb8b63df9b1fd2df16eff80f08c38c0e3b");
            }
            // Logcat output follows the build's debuggable flag, but only where the flavor enables
            // it.
            if (ServiceLocator.of(SpdtLogInit.class).enableLogcat()) {
                cc.logcat(BasicConfig.getInstance().isDebuggable());
            }
            // Nothing above takes effect until apply().
            cc.apply();
        }

        // Stored even when the service returns no config. On an early false return, the previous
        // logPath is kept.
        MLog.logPath = logPath;
        return true;
    }

    public static void notifyProcessIdle(boolean idle) {
        processIdle = idle;
    }

    /**
     * Write an verbose log message with an object.
     *
     * @param object The object which is the source of this log message. Its
     * string value is used as the tag. It can be null.
     * @param format A format string of this log message.
     * @param args Optional arguments to be used in the published format string.
     */
    public static void verbose(Object object, String format, Object... args) {
        // String.valueOf turns a null tag or format into the text "null" instead of passing null
        // to KLog. The other level methods behave the same way.
        KLog.v(String.valueOf(object), String.valueOf(format), args);
    }

    /**
     * Write an verbose log message with an object.
     *
     * @param object The object which is the source of this log message. Its
     * string value is used as the tag. It can be null.
     * @param format A format string of this log message.
     * @param args Optional arguments to be used in the published format string.
     * @deprecated use {@link #verbose(Object, String, Object...)} instead.
     */
    @Deprecated
    public static void verboseWithoutLineNumber(Object object, String format, Object... args) {
        KLog.v(String.valueOf(object), String.valueOf(format), args);
    }

    /**
     * Write a debug log message with an object.
     *
     * @param object The object which is the source of this log message. Its
     * string value is used as the tag. It can be null.
     * @param format A format string of this log message.
     * @param args Optional arguments to be used in the published format string.
     */
    public static void debug(Object object, String format, Object... args) {
        KLog.d(String.valueOf(object), String.valueOf(format), args);
    }

    /**
     * Write a debug log message with an object.
     *
     * @param object The object which is the source of this log message. Its
     * string value is used as the tag. It can be null.
     * @param format A format string of this log message.
     * @param args Optional arguments to be used in the published format string.
     * @deprecated use {@link #debug(Object, String, Object...)} instead.
     */
    @Deprecated
    public static void debugWithoutLineNumber(Object object, String format, Object... args) {
        KLog.d(String.valueOf(object), String.valueOf(format), args);
    }

    /**
     * Write an information log message with an object.
     *
     * @param object The object which is the source of this log message. Its
     * string value is used as the tag. It can be null.
     * @param format A format string of this log message.
     * @param args Optional arguments to be used in the published format string.
     */
    public static void info(Object object, String format, Object... args) {
        KLog.i(String.valueOf(object), String.valueOf(format), args);
    }

    /**
     * Write an information log message with an object.
     *
     * @param object The object which is the source of this log message. Its
     * string value is used as the tag. It can be null.
     * @param format A format string of this log message.
     * @param args Optional arguments to be used in the published format string.
     * @deprecated use {@link #info(Object, String, Object...)} instead.
     */
    @Deprecated
    public static void infoWithoutLineNumber(Object object, String format, Object... args) {
        KLog.i(String.valueOf(object), String.valueOf(format), args);
    }

    /**
     * Write a warning log message with an object.
     *
     * @param object The object which is the source of this log message. Its
     * string value is used as the tag. It can be null.
     * @param format A format string of this log message.
     * @param args Optional arguments to be used in the published format string.
     */
    public static void warn(Object object, String format, Object... args) {
        KLog.w(String.valueOf(object), String.valueOf(format), args);
    }

    /**
     * Write a warning log message with an object.
     *
     * @param object The object which is the source of this log message. Its
     * string value is used as the tag. It can be null.
     * @param format A format string of this log message.
     * @param args Optional arguments to be used in the published format string.
     * @deprecated use {@link #warn(Object, String, Object...)} instead.
     */
    @Deprecated
    public static void warnWithoutLineNumber(Object object, String format, Object... args) {
        KLog.w(String.valueOf(object), String.valueOf(format), args);
    }

    /**
     * Write an error log message with an object.
     *
     * @param object The object which is the source of this log message. Its
     * string value is used as the tag. It can be null.
     * @param format A format string of this log message.
     * @param args Optional arguments to be used in the published format string.
     */
    public static void error(Object object, String format, Object... args) {
        KLog.e(String.valueOf(object), String.valueOf(format), args);
    }

    /**
     * Write an error log message with an object.
     *
     * @param object The object which is the source of this log message. Its
     * string value is used as the tag. It can be null.
     * @param format A format string of this log message.
     * @param args Optional arguments to be used in the published format string.
     * @deprecated use {@link #error(Object, String, Object...)} instead.
     */
    @Deprecated
    public static void errorWithoutLineNumber(Object object, String format, Object... args) {
        KLog.e(String.valueOf(object), String.valueOf(format), args);
    }

    /**
     * Write an error log message with an object.
     *
     * @param object The object which is the source of this log message. Its
     * string value is used as the tag. It can be null.
     * @param format A format string of this log message.
     * @param args Optional arguments to be used in the published format string.
     */
    public static void error(Object object, String format, Throwable e, Object... args) {
        KLog.e(String.valueOf(object), String.valueOf(format), e, args);
    }

    /**
     * Write an error log message with an object.
     *
     * @param object The object which is the source of this log message. Its
     * string value is used as the tag. It can be null.
     * @param format A format string of this log message.
     * @param args Optional arguments to be used in the published format string.
     * @deprecated use {@link #error(Object, String, Throwable, Object...)} instead.
     */
    @Deprecated
    public static void errorWithoutLineNumber(Object object, String format, Throwable e, Object... args) {
        KLog.e(String.valueOf(object), String.valueOf(format), e, args);
    }

    /**
     * Write an error log message with an object.
     *
     * @param object The object which is the source of this log message. Its
     * string value is used as the tag. It can be null.
     * @param e An throwable object.
     */
    public static void error(Object object, Throwable e) {
        // The message is empty, so the line carries only the tag and the throwable.
        KLog.e(String.valueOf(object), "", e);
    }

    /**
     * Flush the buffer to the log file.
     */
    public static void flush(){
        ILogService logService = Axis.Companion.getService(ILogService.class);
        if (logService != null) {
            logService.flush();
        }
    }

    public static void close(){
    }

    public static void updateLogLevel(int level) {
        // Values below LEVEL_VERBOSE are ignored. Debuggable builds also ignore anything above
        // LEVEL_DEBUG, so verbose and debug output stay visible there. Release builds accept any
        // value of LEVEL_VERBOSE or more, including values above LEVEL_ERROR.
        if (level < LogOptions.LEVEL_VERBOSE || (BasicConfig.getInstance().isDebuggable() && level > LogOptions.LEVEL_DEBUG)) {
            return;
        }
        if (options != null) {
            // The local copy is updated before KLog's config, so getLogLevel() reports the new
            // level even when the service returns no config.
            options.logLevel = level;
            ILogService logService = Axis.Companion.getService(ILogService.class);
            ILogConfig cc = logService.config();
            if (cc != null) {
                cc.logLevel(level)
                        .apply();
            }
        }
    }

    /**
     * Retrieve the current log level of the MLog.
     *
     * @return The log level.
     */
    public static int getLogLevel() {
        // Reads the value cached here, not KLog's live setting.
        if (options != null) {
            return options.logLevel;
        }
        return LogOptions.LEVEL_VERBOSE;
    }

    public static boolean isLogLevelAboveDebug() {
        return BasicConfig.getInstance().isDebuggable();
    }

    public static boolean isLogLevelAboveVerbose() {
        return BasicConfig.getInstance().isDebuggable();
    }

    /**
     * 修改日志全局TAG。
     */
    public static void setUniformTag(String tag) {
        // Null or empty input is ignored, and the previous tag is kept.
        if (tag == null || 0 == tag.length()) {
            return;
        }
        options.uniformTag = tag;
    }

    public static String getLogPath() {
        return logPath;
    }

    public static void setMainLogger(String logFilePath, GeneralLogger mainLogFileLogger) {
    }

    public static LogOptions getOptions() {
        return options;
    }

    public static String getThreadName() {
        return LogUtils.getCurrentThreadName();
    }

    public static class LogPaths {
        public String logPath;
        public String currentLogFile;
        public String lastBackupLog;
    }

    public static LogPaths getLogOutputPaths() {
        LogPaths paths = new LogPaths();
        if (!getLogOutputPaths(paths)) {
            MLog.error("MLog", "failed to get log output paths.");
        }

        return paths;
    }

    public static boolean getLogOutputPaths(LogPaths paths) {
        paths.currentLogFile = getCurrentLogFile();
        paths.logPath = logPath;

        File logDir = new File(logPath);
        File[] files = logDir.listFiles();
        String latestFile = "";
        if (files != null) {
            long latestTime = 0;
            for (File file : files) {
                // Only .bak files get a time above 0, so other files never replace latestFile.
                long lastModified = getLogFileBackupTime(file);
                if (lastModified > latestTime) {
                    latestFile = file.getAbsolutePath();
                    latestTime = lastModified;
                }
            }

            paths.lastBackupLog = latestFile;
        }

        return true;
    }

    private static long getLogFileBackupTime(File file) {
        long lastModifiedTime = 0;
        // Files that are missing or not .bak yield 0.
        if(file != null && file.exists() && isBakFile(file.getAbsolutePath())) {
            try {
                String fileName = file.getName();
                Matcher matcher = backupTimePattern.matcher(fileName);
                if (matcher.find()) {
                    String bakTimeStr = fileName.substring(matcher.start(), matcher.end());
                    // In SimpleDateFormat, "kk" is hour of day 1-24, so midnight reads as 24.
                    lastModifiedTime = DateUtils2.getSimpleDateFormat(BACKUP_TIME_FORMAT).parse(bakTimeStr).getTime();
                    Log.i("MLog",  ".bak name:" + bakTimeStr +", time"+ lastModifiedTime + ", str:" + bakTimeStr );
                }else {
                    // A .bak name without the timestamp falls back to the file system modification
                    // time.
                    lastModifiedTime = file.lastModified();
                    PerfLogReporter.webLog("mlog", ".bak find time format wrong, filename:" + fileName + ", lastModified:" + lastModifiedTime);
                    Log.i("MLog",  ".bak find time format wrong, filename:" + fileName + ", lastModified:" + lastModifiedTime );
                }
            } catch (Throwable e) {
                Log.e("MLog",  "getLogFileBackupTime error" + e);
                lastModifiedTime = file.lastModified();
                Log.i("MLog",  ".bak lastModified:" + lastModifiedTime );
            }


        }

        return lastModifiedTime;
    }

    /**
     * The match is case-sensitive, and callers pass the absolute path unchanged, so ".BAK" is not
     * treated as a backup.
     */
    private static boolean isBakFile(String lowerCasePath) {
        return lowerCasePath.endsWith(BAK_EXT);
    }

    public static class LogOptions {

        public static final int LEVEL_VERBOSE = 1;
        public static final int LEVEL_DEBUG = 2;
        public static final int LEVEL_INFO = 3;
        public static final int LEVEL_WARN = 4;
        public static final int LEVEL_ERROR = 5;

        public int logLevel = LEVEL_VERBOSE;
        public boolean logcatEnabled = false;
        /**
         * 5 * 5 = 25.
         */
        public int maxLogFiles = MAX_FILE_COUNT * MAX_FILE_SIZE;
        public int singleLogMaxSize = MAX_LOG_BUFFER_SIZE;
        public String logFileName = "logs.txt";
        /**
         * Overwritten by initialize() with the part of logFileName before the first dot.
         */
        public String processTag = "logs";
        public String uniformTag;
        public String threadStackKeyword;
    }

    private static String getThreadStacksKeyword() {
        return options.threadStackKeyword;
    }

    public static void printThreadStacks() {
        // printAll is false here, so with no keyword set only the two separator lines are printed.
        printThreadStacks(options.uniformTag == null ? "CallStack" : options.uniformTag, getThreadStacksKeyword(), false, false);
    }

    public static void printThreadStacks(String tag) {
        // Prints every frame when no keyword is configured, and otherwise only frames containing
        // it.
        printThreadStacks(tag, getThreadStacksKeyword(), LogUtils.isEmpty(getThreadStacksKeyword()), false);
    }

    public static void printThreadStacks(Throwable ex, String tag) {
        printStackTraces(ex.getStackTrace(), tag);
    }

    public static void printThreadStacks(String tag, String stackPrefix) {
        printThreadStacks(tag, stackPrefix, false, false);
    }

    public static void printThreadStacks(String tag, String stackPrefix, boolean printAll, boolean info) {
        // The captured trace includes the frames of this logging path itself.
        printStackTraces(Thread.currentThread().getStackTrace(), tag, stackPrefix, printAll, info);
    }

    public static void printStackTraces(StackTraceElement[] stackTraces, String tag) {
        printStackTraces(stackTraces, tag, getThreadStacksKeyword(), LogUtils.isEmpty(options.threadStackKeyword), false);
    }

    private static void printStackTraces(StackTraceElement[] stackTraces, String tag, String stackPrefix, boolean printAll, boolean info) {
        printLog(tag, "------------------------------------", info);
        for (StackTraceElement element : stackTraces) {
            String log = element.toString();
            // The prefix is matched as a substring anywhere in the frame text, not only at its
            // start.
            if (printAll || (!LogUtils.isEmpty(stackPrefix) && log.indexOf(stackPrefix) != -1)) {
                printLog(tag, log, info);
            }
        }
        printLog(tag, "------------------------------------", info);
    }

    private static void printLog(String tag, String log, boolean info) {
        // Info-level lines pass a threshold that filters debug-level ones.
        if (info) {
            MLog.info(tag, log);
        } else {
            MLog.debug(tag, log);
        }
    }

    public static String stackTraceOf(Throwable ex) {
        StringWriter err = new StringWriter();
        PrintWriter out = new PrintWriter(err);
        // A null ex throws inside the try and is caught, so the result is "".
        try {
            ex.printStackTrace(out);
        } catch (Throwable e) {
            MLog.error("stackTraceOf", "" + e);
            PerfLogReporter.webLog("mlog", "stackTraceOf " + e.getMessage());
        }
        return err.toString();
    }

    public static String stackTrace() {
        StackTraceElement[] statuses = Thread.currentThread().getStackTrace();
        // Each frame is joined with its toString(), one per line.
        return TextUtils.join("\n", statuses);
    }

    public static <T> int getLogCollectionSize(Collection<T> collection) {
        return StringUtils2.empty(collection) ? 0 : collection.size();
    }

    public static <T,V> int getLogMapSize(Map<T, V> map) {
        return StringUtils2.empty(map) ? 0 : map.size();
    }
}
