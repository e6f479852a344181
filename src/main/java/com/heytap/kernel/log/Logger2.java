/*
 * A static logging facade that filters by its own threshold, formats the message and forwards it,
 * with pid, current thread id and main thread id, to one shared LogImpl. That impl starts as a
 * LevelFilterLogger at warning. The five-argument init opens Xlog, installs it as the impl and
 * sets isInitialized, so it takes effect once. Every init variant recomputes debuggable,
 * defaultLevel and level. setLevel changes both the facade threshold and the impl's threshold.
 * Export calls also depend on exportRecentLogsEnabled. Class loading reads the QE property, looks
 * up Log.p by reflection and builds the sysInfo string once.
 */
package com.heytap.kernel.log;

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

/**
 * 日志工具
 * <p>
 * 当没有指定日志等级时，会根据我们设定默认的日志等级进行输出
 * 1.If debuggable, level is verbose
 * 2.Otherwise level is warning before init
 * </p>
 */
public class Logger2 implements LogLevel2 {

    private Logger2() {
        //  ignored
    }

    private static final String TAG = "common.log";
    private static final String QUALITY_TAG = "Quality";

    /**
     * 同步模式
     */
    public static final int MODE_SYNC = 1;

    /**
     * 异步模式
     */
    public static final int MODE_ASYNC = 2;

    /**
     * 2 * 7 * 24 * 60 * 60 * 1000 = 1,209,600,000 ms.
     */
    public final static long TWO_WEEKS_MILLIS = 2 * 7 * 24 * 60 * 60 * 1000L;

    /**
     * 是否已初始化，避免被动初始化覆盖主动初始化的方式
     */
    private static volatile boolean isInitialized = false;

    /**
     * 如没有设置，作为替代的log实现。
     */
    private static LogImpl impl = new LevelFilterLogger(false);
    /**
     * startLogcatDump and stopLogcatDump do nothing while this is null.
     */
    private static LogcatDumper logcatDumper = null;

    /**
     * While false, exportDayLog and both exportRecentLogsForUpload overloads return false without
     * calling the impl. exportRecentLogsForDev ignores this flag.
     */
    private static boolean exportRecentLogsEnabled = false;

    /**
     * Evaluated once at class load, so later changes to the system property are not seen until the
     * process restarts.
     */
    private final static boolean qeAssertEnabled = isQEAssertEnabled();

    // 应用是否可调试的缓存值
    private static boolean debuggable = false;

    /**
     * 默认级别
     * <p>
     * 在以下几个地方使用到
     * <p>
     * 1.初始化
     * <p>
     * 2.停止 设置当前日志等级
     * </p>
     */
    private static int defaultLevel = debuggable ? LEVEL_VERBOSE : LEVEL_WARNING;

    /**
     * 允许的最低日志级别
     */
    private static int level = debuggable ? LEVEL_VERBOSE : LEVEL_WARNING;

    // 通过反射获取的 Log.p(String, String)，不存在时为null
    private final static Method logPMethod;

    static {
        Method method = null;
        try {
            // If the lookup throws, method stays null and p() writes only through the impl.
            method = Log.class.getMethod("p", String.class, String.class);
        } catch (Throwable e) {
            // ignored
        }
        logPMethod = method;
    }

    private final static String sysInfo;

    static {
        StringBuilder sb = new StringBuilder();
        try {
            // Each Build field is appended as " NAME:[value]", giving one line that getSysInfo
            // returns.
            sb.append("VERSION.RELEASE:[").append(Build.VERSION.RELEASE).append("]")
                .append(" VERSION.CODENAME:[").append(Build.VERSION.CODENAME).append("]")
                .append(" VERSION.INCREMENTAL:[").append(Build.VERSION.INCREMENTAL).append("]")
                .append(" BOARD:[").append(Build.BOARD).append("]")
                .append(" DEVICE:[").append(Build.DEVICE).append("]")
                .append(" DISPLAY:[").append(Build.DISPLAY).append("]")
                .append(" FINGERPRINT:[").append(Build.FINGERPRINT).append("]")
                .append(" HOST:[").append(Build.HOST).append("]")
                .append(" MANUFACTURER:[").append(Build.MANUFACTURER).append("]")
                .append(" MODEL:[").append(Build.MODEL).append("]")
                .append(" PRODUCT:[").append(Build.PRODUCT).append("]")
                .append(" TAGS:[").append(Build.TAGS).append("]")
                .append(" TYPE:[").append(Build.TYPE).append("]")
                .append(" USER:[").append(Build.USER).append("]");
        } catch (Throwable e) {
            // If appending fails partway, the text built so far is still kept as sysInfo.
            e.printStackTrace();
        }

        sysInfo = sb.toString();
    }

    /**
     * 根据 {@link AppInfoUtil#isAppDebuggable(Context)} 初始化Logger
     *
     * @param context 上下文
     * @param isDev   是否为Dev版本
     * @see Log
     * @see Logger2#init(Context, boolean, String, String, boolean)
     */
    public static void init(Context context, boolean isDev) {
        // This light init does not set isInitialized or replace impl, so the full init can still
        // run afterwards.
        debuggable = AppInfoUtil.isAppDebuggable(context);
        // Example: not debuggable, isDev true and QE on gives LEVEL_DEBUG (1); not debuggable and
        // not dev gives LEVEL_WARNING (3).
        defaultLevel = debuggable ? LEVEL_VERBOSE : (isDev && qeAssertEnabled ? LEVEL_DEBUG : LEVEL_WARNING);
        // Only the facade threshold changes here; the impl keeps its own until setLevel is called.
        level = defaultLevel;
    }

    /**
     * 初始化Logger
     *
     * @param context       上下文
     * @param isDev         是否为Dev版本，Dev版本且isQEAssertEnabled时开启控制台输出
     * @param logPath       日志输出路径
     * @param logNamePrefix 日志前缀，用于区分不同的应用，适用于多进程
     * @see Log
     * @see Xlog
     * @see #isQEAssertEnabled()
     * @see LevelFilterLogger
     * @see #init(Context, boolean, String, String, boolean)
     */
    public static void init(Context context, boolean isDev, String logPath, String logNamePrefix) {
        if (isInitialized) {
            return;
        }

        // The last argument is not read by the five-argument init.
        init(context, isDev, logPath, logNamePrefix, true);
    }

    /**
     * 初始化Logger
     * <p>
     * 使用{@link Xlog}作为Logger 的实现，本地缓存文件夹名称为xlog
     * </p>
     *
     * @param context        上下文
     * @param isDev          是否为Dev版本，Dev版本且isQEAssertEnabled时开启控制台输出
     * @param logPath        日志输出路径
     * @param logNamePrefix  日志前缀，用于区分不同的应用，适用于多进程
     * @param isStorageSpace 暂未使用
     * @see #isQEAssertEnabled()
     * @see Xlog
     */
    public static void init(Context context, boolean isDev, String logPath, String logNamePrefix, boolean isStorageSpace) {
        // Once a full init has completed, later calls to any full-init overload return here and
        // change nothing.
        if (isInitialized) {
            return;
        }

        // Both the path and the prefix must be non-empty, or IllegalArgumentException is thrown
        // before any state changes.
        if (TextUtils.isEmpty(logPath)) {
            throw new IllegalArgumentException("name prefix cannot be null");
        }

        if (TextUtils.isEmpty(logNamePrefix)) {
            throw new IllegalArgumentException("name prefix cannot be null");
        }

        debuggable = AppInfoUtil.isAppDebuggable(context);

        // Two separate "xlog" directories: one under the app's cache directory and one under the
        // given logPath.
        String cacheDirStr = context.getCacheDir().getAbsolutePath() + "/xlog";
        String logDirStr =  new File(logPath,"xlog").getAbsolutePath();

        Log.d(TAG, String.format(Locale.US,
                "Log.init cachePath:%s, logPath:%s",
                cacheDirStr,
                logDirStr
        ));

        // Debuggable builds log everything and leave export disabled.
        if (debuggable) {
            // 可调试版本输出全部日志
            defaultLevel = LEVEL_VERBOSE;
            level = defaultLevel;
            Xlog.open(true, debuggable ? LEVEL_VERBOSE : LEVEL_ALL, 0, cacheDirStr, logDirStr, logNamePrefix);
            exportRecentLogsEnabled = false;
        } else {
            // Non-debuggable builds use debug (1) when the QE property is on and info (2)
            // otherwise, and export is allowed.
            defaultLevel = qeAssertEnabled ? LEVEL_DEBUG : LEVEL_INFO;
            level = defaultLevel;
            Xlog.open(true, level, 0, cacheDirStr, logDirStr, logNamePrefix);
            exportRecentLogsEnabled = true;
        }

        // 仅在可调试、Dev且QE开启或测试版本时打开控制台日志
        Xlog.setConsoleLogOpen(debuggable || (isDev && qeAssertEnabled) || AppInfoUtil.isTestVersion(context));

        // The impl is swapped only after Xlog.open, and isInitialized is set last. Until then,
        // every call goes to the LevelFilterLogger.
        impl = new Xlog();
        isInitialized = true;
    }

    public static void disableConsoleLog() {
        Xlog.setConsoleLogOpen(false);
    }

    /**
     * 打开logcat
     */
    public static void startLogcatDump() {
        if (logcatDumper != null) {
            // No effect unless a dumper has been assigned.
            logcatDumper.start();
        }
    }

    /**
     * 停止logcat
     */
    public static void stopLogcatDump() {
        if (logcatDumper != null) {
            logcatDumper.stop();
        }
    }

    public static LogImpl getImpl() {
        return impl;
    }

    public static void appenderClose() {
        if (impl != null) {
            impl.appenderClose();
        }
    }

    public static void appenderFlush(boolean isSync) {
        if (impl != null) {
            impl.appenderFlush(isSync);
        }
    }

    public static int getLogLevel() {
        return level;
    }

    /**
     * Updates both thresholds, so no message can pass one and be dropped by the other.
     */
    public static void setLevel(int l) {
        level = l;
        // Written with android.util.Log directly, so this notice appears whatever the new level
        // is.
        Log.w(TAG, "new log level: " + l);
        if (impl != null) {
            impl.setLogLevel(l);
        }
    }

    /**
     * 设置是否开启测试模式
     *
     * @param enabled true表示开启测试模式，否则返回正式模式
     * @see #defaultLevel 详见{@link #init(Context, boolean)}
     */
    public static void setTestModeEnabled(boolean enabled) {
        Log.w(TAG, "setTestModeEnabled enabled: " + enabled);
        // Turning test mode off restores defaultLevel from the last init. For example, a
        // non-debuggable full init without QE restores 2.
        setLevel(enabled ? LEVEL_VERBOSE : defaultLevel);
    }

    public static long getLoggerWriteFunctor() {
        long loggerWriteFunctor = 0;
        if (impl != null) {
            // Any throwable from the impl is swallowed and 0 is returned.
            try {
                loggerWriteFunctor = impl.getLoggerWriteFunctor();
            } catch (Throwable throwable) {}
        }
        return loggerWriteFunctor;
    }

    public static long getLoggerSyncFlushFunctor() {
        long loggerSyncFlushFunctor = 0;
        if (impl != null) {
            try {
                loggerSyncFlushFunctor = impl.getLoggerSyncFlushFunctor();
            } catch (Throwable throwable) {}
        }
        return loggerSyncFlushFunctor;
    }

    public static void log(int moduleType, int priority, String tag, Throwable tr, String msg, Object... args) {
        // The level check runs before formatLog, so filtered calls never pay for String.format or
        // stack-trace building.
        if (impl != null && level <= priority) {
            impl.log(moduleType, priority, tag, formatLog(tr, msg, args));
        }
    }

    public static void f(String tag, String msg, Object... args) {
        f(tag, null, msg, args);
    }

    public static void f(String tag, Throwable tr, String msg, Object... args) {
        if (impl != null && level <= LEVEL_FATAL) {
            // Passes this process's pid, the calling thread's id and the main looper thread's id
            // to the impl.
            impl.logF(tag, Process.myPid(), Thread.currentThread().getId(),
                         Looper.getMainLooper().getThread().getId(), formatLog(tr, msg, args));
        }
    }

    public static void e(String tag, String msg, Object... args) {
        e(tag, null, msg, args);
    }

    public static void e(String tag, Throwable tr, String msg, Object... args) {
        if (impl != null && level <= LEVEL_ERROR) {
            impl.logE(tag, Process.myPid(), Thread.currentThread().getId(),
                         Looper.getMainLooper().getThread().getId(), formatLog(tr, msg, args));
        }
    }

    public static void w(String tag, String msg, Object... args) {
        w(tag, null, msg, args);
    }

    public static void w(String tag, Throwable tr, String msg, Object... args) {
        if (impl != null && level <= LEVEL_WARNING) {
            impl.logW(tag, Process.myPid(), Thread.currentThread().getId(),
                         Looper.getMainLooper().getThread().getId(), formatLog(tr, msg, args));
        }
    }

    public static void i(String tag, String msg, Object... args) {
        i(tag, null, msg, args);
    }

    public static void i(String tag, Throwable tr, String msg, Object... args) {
        if (impl != null && level <= LEVEL_INFO) {
            impl.logI(tag, Process.myPid(), Thread.currentThread().getId(),
                         Looper.getMainLooper().getThread().getId(), formatLog(tr, msg, args));
        }
    }

    public static void d(String tag, String msg, Object... args) {
        d(tag, null, msg, args);
    }

    public static void d(String tag, Throwable tr, String msg, Object... args) {
        if (impl != null && level <= LEVEL_DEBUG) {
            impl.logD(tag, Process.myPid(), Thread.currentThread().getId(),
                         Looper.getMainLooper().getThread().getId(), formatLog(tr, msg, args));
        }
    }

    public static void v(String tag, String msg, Object... args) {
        v(tag, null, msg, args);
    }

    public static void v(String tag, Throwable tr, String msg, Object... args) {
        if (impl != null && level <= LEVEL_VERBOSE) {
            // Debuggable apps send verbose output straight to logcat and skip the impl.
            if (debuggable) {
                Log.v(tag, formatLog(tr, msg, args));
            } else {
                impl.logV(tag, Process.myPid(), Thread.currentThread().getId(),
                        Looper.getMainLooper().getThread().getId(), formatLog(tr, msg, args));
            }
        }
    }

    /**
     * QE日志输出
     * <p>
     * 使用Quality的TAG进行输出
     *
     * @param c 内容
     * @see Logger2#QUALITY_TAG
     * @see Logger2#logPMethod
     */
    public static void p(String c) {
        // Not gated by the facade level; only the impl's own threshold applies to this info-level
        // write.
        if (impl != null) {
            impl.logI(QUALITY_TAG, Process.myPid(), Thread.currentThread().getId(),
                    Looper.getMainLooper().getThread().getId(), c);
            if (logPMethod != null) {
                try {
                    // Reflection failures are ignored, so the impl write above still stands.
                    logPMethod.invoke(null, QUALITY_TAG, c);
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * 直接写入日志内容
     */
    static void captureConsoleLog(String c) {
        if (impl != null) {
            impl.captureConsoleLog(c);
        }
    }

    /**
     * 输出异常日志
     *
     * @param processName 进程名称
     * @param thread      异常属于的线程
     * @param tr          异常
     * @see #captureConsoleLog(String)
     * @see LogUtil2#formatDateFull(long)
     * @see LogUtil2#getStackTrace(Throwable)
     */
    public static void printUncaughtException(String processName, Thread thread, Throwable tr) {
        // A null throwable writes nothing at all.
        if (tr == null) {
            return;
        }
        // 输出日志头、线程及堆栈信息
        captureConsoleLog("FATAL Process: " + processName + "(pid:" + Process.myPid() + ") was Crashed At:" + LogUtil2.formatDateFull(System.currentTimeMillis())
                + "\nThread:" + thread + "\n" + LogUtil2.getStackTrace(tr));
    }

    /**
     * 设置是否开启导出日志
     *
     * @param exportRecentLogsEnabled true 表示导出日志
     */
    public static void setExportRecentLogsEnabled(boolean exportRecentLogsEnabled) {
        Logger2.exportRecentLogsEnabled = exportRecentLogsEnabled;
    }

    /**
     * 导出某天的日志文件
     * <p>
     * 导出成功则返回 true 否则false
     * </p>
     *
     * @param logPath        日志目录
     * @param outputFilePath 输出目录
     * @param time           某天的时间
     * @return true 表示导出成功，否则失败
     * @see Logger2#exportRecentLogsEnabled
     * @see Logger2#impl
     */
    public static boolean exportDayLog(String logPath, String outputFilePath,long time) {
        // Success means the flag is on and the impl returned a non-null path.
        if (exportRecentLogsEnabled && impl != null && (impl.exportDayLog(logPath, outputFilePath, time) != null)) {
            return true;
        }
        return false;
    }

    /**
     * 输出最近日志，用于上传
     *
     * @param logPath        日志目录
     * @param outputFilePath 输出目录
     * @return true 表示导出成功，否则失败
     * @see Logger2#exportRecentLogsEnabled
     * @see Logger2#impl
     */
    public static boolean exportRecentLogsForUpload(String logPath, String outputFilePath) {
        // Passes -1 as needEffectTime; the three-argument overload lets the caller choose.
        if (exportRecentLogsEnabled && impl != null && (impl.exportRecentLogs(logPath, outputFilePath, -1) != null)) {
            return true;
        }
        return false;
    }

    /**
     * 输出最近日志，用于上传
     *
     * @param logPath        日志目录
     * @param outputFilePath 输出目录
     * @param needEffectTime 需要的有效时间
     * @return true 表示导出成功，否则失败
     * @see Logger2#exportRecentLogsEnabled
     * @see Logger2#impl
     */
    public static boolean exportRecentLogsForUpload(String logPath, String outputFilePath, long needEffectTime) {
        if (exportRecentLogsEnabled && impl != null && (impl.exportRecentLogs(logPath, outputFilePath, needEffectTime) != null)) {
            return true;
        }
        return false;
    }

    /**
     * 输出本机最新文件,开发者/质量功能
     *
     * @param logPath        日志目录
     * @param outputFilePath 输出目录
     * @return 输出文件
     * @see Logger2#impl
     */
    public static String exportRecentLogsForDev(String logPath, String outputFilePath) {
        // Ignores exportRecentLogsEnabled and returns the impl's path or null directly.
        if (impl != null) {
            return impl.exportRecentLogs(logPath, outputFilePath, -1);
        }
        return null;
    }

    public static String getCurrLogFilePath() {
        if (impl != null) {
            return impl.getCurrLogFilePath();
        }
        return null;
    }

    /**
     * 格式化日志，并将args中末尾的Throwable进行截取
     *
     * @param args 参数信息
     * @return 格式化后的日志
     * @see #getThrowableToLog(Object[])
     */
    private static String formatLog(Throwable tr, String msg, Object... args) {
        // An explicit tr takes precedence. Only when it is null is a trailing Throwable in args
        // used and removed, so it is not consumed as a format argument.
        if (tr == null) {
            tr = getThrowableToLog(args);
            if (tr != null) {
                // Example: formatLog(null, "id=%d", 5, ex) sets tr to ex and args to [5], giving
                // "id=5" followed by two spaces and ex's stack trace.
                args = Arrays.copyOf(args, args.length - 1);
            }
        }

        // Formatting happens only when args are non-empty. A message like "50%" passed with no
        // args is kept as is, while a pattern that does not match its args throws
        // IllegalFormatException to the caller.
        if (args != null && args.length != 0 && msg != null) {
            msg = String.format(Locale.US, msg, args);
        }

        if (msg == null) {
            msg = "";
        }

        // The two spaces separate the message from Log.getStackTraceString output.
        return tr==null?msg:(msg + "  " +Log.getStackTraceString(tr));
    }

    /**
     * 如最后一个元素是Throwable则返回，否则为null
     *
     * @param args 参数信息
     * @return Throwable或null
     * @see Logger2#formatLog(Throwable, String, Object...)
     */
    private static Throwable getThrowableToLog(Object[] args) {
        // Null or empty args yield null, which also keeps Arrays.copyOf in formatLog from running
        // on them.
        if (args == null || args.length == 0) {
            return null;
        }
        final Object lastArg = args[args.length - 1];
        if (!(lastArg instanceof Throwable)) {
            return null;
        }
        return (Throwable) lastArg;
    }

    public static String getSysInfo() {
        return sysInfo;
    }

    public static void testNativeCrash() {
        Xlog.testNativeCrash();
    }

    /**
     * 是否开启QE日志输出
     * <p>
     * android.os.SystemProperties.getBoolean(key,def)
     * </p>
     *
     * @return true 表示开启，否则false
     */
    private static boolean isQEAssertEnabled() {
        boolean enabled = false;
        try {
            // The class is loaded by name through reflection. Any failure, including a null result
            // from the invoke that breaks the cast, ends in the catch and leaves false.
            Class<?> sysProp = Class.forName("android.os.SystemProperties");
            if (sysProp == null) {
                return false;
            }

            Method getBoolean = sysProp.getMethod("getBoolean", String.class, boolean.class);
            // Reads the boolean property "persist.sys.assert.panic", defaulting to false.
            Object invoke = getBoolean.invoke(null, "persist.sys.assert.panic", false);
             enabled = (Boolean)invoke;

        } catch (Throwable e) {

        }

        return enabled;
    }
}
