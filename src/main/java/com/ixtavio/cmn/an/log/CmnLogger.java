/*
 * Static logging front end that builds a detail message from the tag, process id and thread, sends
 * it to the config's iLog sink under one base tag, and can also append it with a timestamp and
 * level to a file on external storage. Configuration is set once, either by init or lazily by
 * initIfNeed with defaults that print nothing. Whichever runs first wins, and later init calls are
 * ignored. Output turns on through the config's debug flag, through openOnlineDebug, or through an
 * empty hidden marker file that is read when the config is first set. openOnlineDebug also sends
 * file output to its own path. File writes run on one lazily created single-thread executor when
 * asyncPrint is set, otherwise on the calling thread.
 */
package com.ixtavio.cmn.an.log;

import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.util.Log;

import com.ixtavio.cmn.strings.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 默认CmnLogger是不打印的，如果打印需要init
 */
public final class CmnLogger {
    /**
     * Zero-length array used only as the monitor for the one-time assignment of config in init and
     * initIfNeed.
     */
    private static final byte[] LOCK = new byte[0];

    /**
     * Assigned at most once, by whichever of init or initIfNeed gets there first; volatile so the
     * double-checked reads outside LOCK see the assigned reference.
     */
    private static volatile LogInitParams config;
    private static volatile ExecutorService logExecutor = null;
    /**
     * Once openOnlineDebug sets this, nothing here clears it; it forces printing and routes file
     * output to onlineLogFilePath instead of config.filePath.
     */
    private static volatile boolean onlineDebugOpen = false;
    private static volatile String onlineLogFilePath;
    /**
     * Read once, when config is first assigned, so creating or deleting the marker file afterwards
     * has no effect on this process.
     */
    private static boolean hideDebugOpen = false;

    /**
     * File line layout is time, level, base tag, then the detail message, e.g.
     * [<time>][E][cmn_log][Net][1234][main:1]:ok.
     */
    private static final String logFormat = "[%s][%s][%s]%s";
    private static final String levelVerbose = "V";
    private static final String levelDebug = "D";
    private static final String levelInfo = "I";
    private static final String levelWarn = "W";
    private static final String levelError = "E";

    /**
     * 启用本地文件可配置化日志打印
     */
    public static void openOnlineDebug(String onLineLogFileName){
        // The flag is set before the path is resolved, so with storage not mounted printing is
        // still enabled but the path is empty and saveFileLog drops the file lines.
        onlineDebugOpen = true;
        // A null or empty name falls back to cmn_log.dump inside the .cmn_log directory under the
        // external storage root.
        onLineLogFileName = StringUtils.isNullOrEmpty(onLineLogFileName) ? "cmn_log.dump" : onLineLogFileName;
        onlineLogFilePath = getOnlineLogFilePath(onLineLogFileName);
        Log.d("cmn_log","openOnlineDebug onLineLogFilePath=" + onlineLogFilePath);
    }

    private static boolean isHideDebugOpen(){
        boolean hideDebugHasOpen = false;
        // Any exception while resolving the storage root or checking the file leaves the result
        // false.
        try {
            // The marker counts only if it exists with zero length, so a marker file with any
            // content leaves hidden debug off.
            String hidePath = getSdCardRootPath() + File.separator + ".cmn_log" + File.separator + ".debug";
            File hideFile = new File(hidePath);
            if(hideFile.exists()){
                if(0 == hideFile.length()){
                    hideDebugHasOpen = true;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        Log.d("cmn_log","isHideDebugOpen=" + hideDebugHasOpen);
        return hideDebugHasOpen;
    }

    private static boolean needPrintLog(){
        // Any one of the three switches enables output; with the initIfNeed defaults and no marker
        // or online debug, all are off and every log call is a no-op.
        return (config != null && config.debug) || onlineDebugOpen || hideDebugOpen;
    }

    private static boolean needPrintFileLog(){
        // Only consulted after needPrintLog passed; needs printFile with a non-empty filePath, or
        // online debug.
        return (config != null && config.printFile && !StringUtils.isNullOrEmpty(config.filePath)) || onlineDebugOpen;
    }

    /**
     * 初始化
     */
    public static void init(final LogInitParams initParams) throws NullPointerException{
        // Checked before the lock, so a null argument fails even when config is already set.
        if(initParams == null){
            String err = "initParams is null.";
            throw new NullPointerException(err);
        }
        // Double-checked: if config is already set, including by an earlier log call through
        // initIfNeed, initParams is silently dropped.
        if(config == null){
            synchronized (LOCK){
                if(config == null){
                    // hideDebugOpen is written before the volatile config, so a thread that reads
                    // the new config also sees this flag.
                    hideDebugOpen = isHideDebugOpen();
                    config = initParams;
                }
            }
        }
    }

    private static void initIfNeed(){
        if(config == null){
            synchronized (LOCK){
                if(config == null){
                    // Defaults: base tag cmn_log, debug and file printing off, async on,
                    // AndroidLogger sink; the file path is fixed now and is empty if storage is
                    // not mounted.
                    LogInitParams temp = new LogInitParams.Builder()
                        .setBaseTag("cmn_log")
                        .setDebug(false)
                        .setPrintFile(false)
                        .setFilePath(getDefaultFilePath())
                        .setAsyncPrint(true)
                        .setILog(new AndroidLogger())
                        .build();
                    hideDebugOpen = isHideDebugOpen();
                    config = temp;
                }
            }
        }
    }


    /**
     * Every log method runs the same flow: lazy init, gate on needPrintLog, build the detail
     * message once, pass it to the sink under the base tag (the caller's tag sits inside the
     * message), then optionally append it to a file.
     */
    public static void v(String tag, String msg, Throwable throwable) {
        initIfNeed();
        if (needPrintLog()) {
            String detailMsg = getDetailMsg(tag, msg);
            // A null sink skips only console output; the file step below still runs.
            if(config.iLog != null){
                String baseTag = config.baseTag;
                config.iLog.v(baseTag, detailMsg, throwable);
            }
            if (needPrintFileLog()) {
                if(onlineDebugOpen){
                    // With online debug on, its path wins over config.filePath; the throwable's
                    // stack trace is written after the formatted line.
                    saveFileLog(onlineLogFilePath, levelVerbose, config.baseTag, detailMsg, throwable);
                } else {
                    saveFileLog(config.filePath, levelVerbose, config.baseTag, detailMsg, throwable);
                }
            }
        }
    }

    /**
     * Same flow without a throwable, so the file gets the formatted line only.
     */
    public static void v(String tag, String msg) {
        initIfNeed();
        if (needPrintLog()) {
            String detailMsg = getDetailMsg(tag, msg);
            if(config.iLog != null){
                String baseTag = config.baseTag;
                config.iLog.v(baseTag, detailMsg);
            }
            if (needPrintFileLog()) {
                if(onlineDebugOpen){
                    saveFileLog(onlineLogFilePath, levelVerbose, config.baseTag, detailMsg, null);
                } else {
                    saveFileLog(config.filePath, levelVerbose, config.baseTag, detailMsg, null);
                }
            }
        }
    }

    /**
     * Info variant of the flow; file lines carry level I.
     */
    public static void i(String tag, String msg, Throwable throwable) {
        initIfNeed();
        if (needPrintLog()) {
            String detailMsg = getDetailMsg(tag, msg);
            if(config.iLog != null){
                String baseTag = config.baseTag;
                config.iLog.i(baseTag, detailMsg, throwable);
            }
            if (needPrintFileLog()) {
                if(onlineDebugOpen){
                    saveFileLog(onlineLogFilePath, levelInfo, config.baseTag, detailMsg, throwable);
                } else {
                    saveFileLog(config.filePath, levelInfo, config.baseTag, detailMsg, throwable);
                }
            }
        }
    }

    public static void i(String tag, String msg) {
        initIfNeed();
        if (needPrintLog()) {
            String detailMsg = getDetailMsg(tag, msg);
            if(config.iLog != null){
                String baseTag = config.baseTag;
                config.iLog.i(baseTag, detailMsg);
            }
            if (needPrintFileLog()) {
                if(onlineDebugOpen){
                    saveFileLog(onlineLogFilePath, levelInfo, config.baseTag, detailMsg, null);
                } else {
                    saveFileLog(config.filePath, levelInfo, config.baseTag, detailMsg, null);
                }
            }
        }
    }

    /**
     * Debug variant; file lines carry level D.
     */
    public static void d(String tag, String msg, Throwable throwable) {
        initIfNeed();
        if (needPrintLog()) {
            String detailMsg = getDetailMsg(tag, msg);
            if(config.iLog != null){
                String baseTag = config.baseTag;
                config.iLog.d(baseTag, detailMsg, throwable);
            }
            if (needPrintFileLog()) {
                if(onlineDebugOpen){
                    saveFileLog(onlineLogFilePath, levelDebug, config.baseTag, detailMsg, throwable);
                } else {
                    saveFileLog(config.filePath, levelDebug, config.baseTag, detailMsg, throwable);
                }
            }
        }
    }

    public static void d(String tag, String msg) {
        initIfNeed();
        if (needPrintLog()) {
            String detailMsg = getDetailMsg(tag, msg);
            if(config.iLog != null){
                String baseTag = config.baseTag;
                config.iLog.d(baseTag, detailMsg);
            }
            if (needPrintFileLog()) {
                if(onlineDebugOpen){
                    saveFileLog(onlineLogFilePath, levelDebug, config.baseTag, detailMsg, null);
                } else {
                    saveFileLog(config.filePath, levelDebug, config.baseTag, detailMsg, null);
                }
            }
        }
    }

    /**
     * Warn variant; file lines carry level W.
     */
    public static void w(String tag, String msg, Throwable throwable) {
        initIfNeed();
        if (needPrintLog()) {
            String detailMsg = getDetailMsg(tag, msg);
            if(config.iLog != null){
                String baseTag = config.baseTag;
                config.iLog.w(baseTag, detailMsg, throwable);
            }
            if (needPrintFileLog()) {
                if(onlineDebugOpen){
                    saveFileLog(onlineLogFilePath, levelWarn, config.baseTag, detailMsg, throwable);
                } else {
                    saveFileLog(config.filePath, levelWarn, config.baseTag, detailMsg, throwable);
                }
            }
        }
    }

    public static void w(String tag, String msg) {
        initIfNeed();
        if (needPrintLog()) {
            String detailMsg = getDetailMsg(tag, msg);
            if(config.iLog != null){
                String baseTag = config.baseTag;
                config.iLog.w(baseTag, detailMsg);
            }
            if (needPrintFileLog()) {
                if(onlineDebugOpen){
                    saveFileLog(onlineLogFilePath, levelWarn, config.baseTag, detailMsg, null);
                } else {
                    saveFileLog(config.filePath, levelWarn, config.baseTag, detailMsg, null);
                }
            }
        }
    }

    /**
     * Error variant; file lines carry level E.
     */
    public static void e(String tag, String msg, Throwable throwable) {
        initIfNeed();
        if (needPrintLog()) {
            String detailMsg = getDetailMsg(tag, msg);
            if(config.iLog != null){
                String baseTag = config.baseTag;
                config.iLog.e(baseTag, detailMsg, throwable);
            }
            if (needPrintFileLog()) {
                if(onlineDebugOpen){
                    saveFileLog(onlineLogFilePath, levelError, config.baseTag, detailMsg, throwable);
                } else {
                    saveFileLog(config.filePath, levelError, config.baseTag, detailMsg, throwable);
                }
            }
        }
    }

    public static void e(String tag, String msg) {
        initIfNeed();
        if (needPrintLog()) {
            String detailMsg = getDetailMsg(tag, msg);
            if(config.iLog != null){
                String baseTag = config.baseTag;
                config.iLog.e(baseTag, detailMsg);
            }
            if (needPrintFileLog()) {
                if(onlineDebugOpen){
                    saveFileLog(onlineLogFilePath, levelError, config.baseTag, detailMsg, null);
                } else {
                    saveFileLog(config.filePath, levelError, config.baseTag, detailMsg, null);
                }
            }
        }
    }

    private static String getDetailMsg(String tag, String msg) {
        // Example: tag Net, message ok, pid 1234, thread main with id 1 gives
        // [Net][1234][main:1]:ok. A null tag or message appears as the text null.
        return "[" + tag + "][" + Process.myPid() + "][" + Thread.currentThread().getName() + ":" + Thread.currentThread().getId() + "]:" + msg;
    }

    private static void saveFileLog(final String filePath, final String level, final String tag, final String msg, final Throwable throwable) {
        // All three must be non-empty. An empty path, as returned when storage is not mounted,
        // drops the line without error.
        if (!StringUtils.isNullOrEmpty(filePath) && !StringUtils.isNullOrEmpty(level) && !StringUtils.isNullOrEmpty(tag)) {
            // Async writes share one single-thread executor, so lines are appended in call order.
            // The timestamp is taken when the log call is made, not when the task runs.
            final String time = getNowTimeToMil();
            // When config is null the write runs synchronously on the caller's thread.
            if(config != null && config.asyncPrint){
                getLogExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        writePrintStream(filePath, logFormat, throwable, time, level, tag, msg);
                    }
                });
            } else {
                writePrintStream(filePath, logFormat, throwable, time, level, tag, msg);
            }
        }
    }

    private static void writePrintStream(String filePath, String format, Throwable throwable, Object... args) {
        // From API 29 on, writing proceeds only when the app runs with legacy external storage;
        // otherwise the line is dropped.
        if (!isExternalStorageLegacy()) {
            return;
        }
        if (!StringUtils.isNullOrEmpty(filePath) && !StringUtils.isNullOrEmpty(format) && args != null) {
            File file = null;
            try {
                file = new File(filePath);
                // Missing parent directories, then the file itself, are created first; if either
                // creation returns false the line is dropped.
                if (!file.exists()) {
                    File parentFile = file.getParentFile();
                    if (parentFile != null) {
                        if (!parentFile.exists()) {
                            boolean result = parentFile.mkdirs();
                            if (!result) {
                                return;
                            }
                        }
                    }
                    boolean result = file.createNewFile();
                    if (!result) {
                        return;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            PrintStream ps = null;
            try {
                // Opened in append mode and closed again on every call, so each record costs one
                // open and close.
                OutputStream outputStream = new FileOutputStream(file, true);
                ps = new PrintStream(outputStream, true);
                // args are time, level, tag, message in logFormat order; println ends the record
                // with the platform line separator.
                ps.printf(format, args);
                ps.println();
                if (throwable != null) {
                    throwable.printStackTrace(ps);
                    ps.println();
                }
            } catch (FileNotFoundException e) {
            } finally {
                if (ps != null) {
                    ps.close();
                }
            }
        }
    }

    public static boolean isSdCardAvailable() {
        boolean isSdCardAvailable = false;
        try {
            // Only the MEDIA_MOUNTED state counts as available; any exception yields false.
            isSdCardAvailable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
        }
        return isSdCardAvailable;
    }

    public static String getSdCardRootPath() {
        // Returns the root whatever the mount state; getDefaultFilePath and getOnlineLogFilePath
        // check isSdCardAvailable before using it.
        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        return rootPath;
    }

    public static String getDefaultFilePath(){
        // Stays empty when storage is not mounted, which later makes saveFileLog skip file output.
        String onLineLogFilePath = "";
        if (isSdCardAvailable()) {
            String rootPath = getSdCardRootPath();
            onLineLogFilePath = rootPath + File.separator + ".cmn_log" + File.separator + "cmn_log.dump";
        }
        return onLineLogFilePath;
    }

    public static String getOnlineLogFilePath(String fileName){
        // Same directory layout as getDefaultFilePath, with the caller's file name appended as
        // given.
        String onLineLogFilePath = "";
        if (isSdCardAvailable()) {
            String rootPath = getSdCardRootPath();
            onLineLogFilePath = rootPath + File.separator + ".cmn_log" + File.separator + fileName;
        }
        return onLineLogFilePath;
    }

    private static String getNowTimeToMil() {
        String time = "";
        try {
            // A new formatter per call means no instance is shared across threads, which
            // SimpleDateFormat does not support; milliseconds follow a colon, e.g. 10:15:30:045.
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
            time = timeFormat.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    private static ExecutorService getLogExecutorService(){
        // Created lazily on the first async write, double-checked on the class monitor rather than
        // LOCK; one thread keeps appends in submission order.
        if(logExecutor == null){
            synchronized (CmnLogger.class){
                if(logExecutor == null){
                    logExecutor = Executors.newSingleThreadExecutor(new LogThreadFactory());
                }
            }
        }
        return logExecutor;
    }

    private static boolean isExternalStorageLegacy() {
        // Below API 29 there is no scoped storage, so direct file access is assumed available.
        if (Build.VERSION.SDK_INT < 29) {
            return true;
        }
        return Environment.isExternalStorageLegacy();
    }
}
