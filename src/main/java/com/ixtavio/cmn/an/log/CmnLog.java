/*
 * Static logging facade. Each level method first makes sure a config exists: either the one passed
 * to init, or a default that prints nothing. It then drops the call unless debug config, online
 * debug or the hidden marker file turns logging on. Otherwise it prefixes the message with the
 * caller tag, process id and thread, hands it to the configured printer under the base tag, and
 * may append a formatted line to a file. The file is the online-debug path while online debug is
 * on, otherwise the configured path. When async printing is set, the write runs on a lazily
 * created single-thread executor.
 */
package com.ixtavio.cmn.an.log;

import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.ixtavio.cmn.strings.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @Desc 对外封装的日志打印类，对外提供初始化和开启在线调试的方法
 * 分为verbose(最低),debug(调试),info(信息),warn(警告),和error(严重错误)
 */
public final class CmnLog {

    //写入文件的日志格式：[时间][级别][TAG]内容
    private static final String LOG_FORMAT = "[%s][%s][%s]%s";
    //五种日志类别
    private static final String LEVEL_VERBOSE = "V";
    private static final String LEVEL_DEBUG = "D";
    private static final String LEVEL_INFO = "I";
    private static final String LEVEL_WARN = "W";
    private static final String LEVEL_ERROR = "E";

    /**
     * 需要一些配置化的参数
     *
     * @see LogInitParams
     */
    private static volatile LogInitParams config;

    /**
     * Zero-length array used only as the monitor for one-time config setup in init and ensureInit;
     * getExecutor locks on the class instead.
     */
    private static final byte[] LOCK = new byte[0];

    //下面的参数用于在线调试时的打印
    private static volatile ExecutorService logExecutor = null;//异步日志的线程池
    /**
     * Set by openOnlineDebug; it is empty when external storage is not mounted, so writeLog drops
     * file lines while onlineDebug still forces logging on.
     */
    private static volatile String onlineLogFilePath;//在线打印时写的文件路径
    /**
     * Nothing in this class resets it to false; once set, it enables logging and redirects file
     * output regardless of config.printFile.
     */
    private static volatile boolean onlineDebug = false;//是否在线调试
    /**
     * Not volatile; written only inside the LOCK blocks just before config is assigned, so it is
     * computed once, at first setup.
     */
    private static boolean hideDebugOpen = false;//隐藏的调试开关，由外部存储中的.debug文件决定


    /**
     * Turns on logging and file output independently of init and does not call ensureInit. A null
     * or empty name falls back to LogInitParams.DUMP_FILE_NAME in the same log directory as the
     * default dump.
     */
    public static void openOnlineDebug(String dumpFileName) {
        //打开对应的打印
        onlineDebug = true;
        onlineLogFilePath = getOnlineDebugPath(StringUtils.isNullOrEmpty(dumpFileName) ? LogInitParams.DUMP_FILE_NAME : dumpFileName);
        Log.d(LogInitParams.DEFAULT_TAG, "openOnlineDebug onLineLogFilePath=" + onlineLogFilePath);
    }

    //检查外部存储是否有空的.debug文件，有则开启打印
    private static boolean checkHideDebugFile() {
        // Only a zero-byte file counts, so a marker with any content leaves hidden debug off; any
        // exception while probing storage also leaves it false.
        boolean share = false;
        try {
            final File file = new File(getExternalStorageRoot() + File.separator + LogInitParams.LOG_DIR_SUFFIX + File.separator + LogInitParams.DEBUG_SUFFIX);
            if (file.exists()) {
                long fileSize = file.length();
                //大小为0字节才是有效文件
                if (0 == fileSize) {
                    share = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(LogInitParams.DEFAULT_TAG, "isHideDebugOpen=" + share);
        return share;
    }

    /**
     * With the default config built by ensureInit, debug is false, so only onlineDebug or the
     * marker file can enable output.
     */
    private static boolean isLogEnabled() {
        return (config != null && config.debug) || onlineDebug || hideDebugOpen;
    }

    private static boolean shouldWriteFile() {
        // Online debug forces file output even when printFile is false; otherwise both printFile
        // and a non-empty filePath are required.
        return (config != null && config.printFile && !StringUtils.isNullOrEmpty(config.filePath)) || onlineDebug;
    }

    /**
     * 允许外部主动调用初始化
     */
    public static void init(LogInitParams params) throws NullPointerException {
        if (params == null) {
            throw new NullPointerException("initParams is null.");
        }
        // Double-checked locking on the volatile config: whichever of init or ensureInit runs
        // first wins. Later init calls are silently ignored, so init must run before the first log
        // call to take effect.
        if (config == null) {
            synchronized (LOCK) {
                if (config == null) {
                    hideDebugOpen = checkHideDebugFile();
                    config = params;
                }
            }
        }
    }


    /**
     * 确保已经初始化
     */
    private static void ensureInit() {
        if (config == null) {
            synchronized (LOCK) {
                if (config == null) {
                    hideDebugOpen = checkHideDebugFile();
                    //构建默认的构造器
                    LogInitParams.Builder builder = new LogInitParams.Builder();
                    // Default: no console debug, no file printing, async on, Logcat printer.
                    // filePath is the default dump path, or empty when no storage is mounted.
                    config = builder.setBaseTag(LogInitParams.DEFAULT_TAG)
                            .setDebug(false)
                            .setPrintFile(false)
                            .setFilePath(getDefaultDumpPath())
                            .setAsyncPrint(true)
                            .setILog(new LogcatPrinter())
                            .build();
                }
            }
        }
    }

    /**
     * verbose级别日志
     *
     * @param tag 外部使用者的TAG
     * @param msg 日志信息
     * @param why 异常日志
     */
    public static void v(String tag, String msg, Throwable why) {
        //确保打印参数初始化了
        ensureInit();
        if (!isLogEnabled()) {
            return;
        }
        // Every level method below repeats this flow: console output through iLog, then file
        // output to onlineLogFilePath while online debug is on, else to config.filePath.
        final String realMsg = buildMessage(tag, msg);
        // A config with a null printer still gets file output if shouldWriteFile allows it.
        if (config.iLog != null) {
            config.iLog.v(config.baseTag, realMsg, why);
        }
        if (shouldWriteFile()) {
            if(onlineDebug){
                writeLog(onlineLogFilePath, LEVEL_VERBOSE, config.baseTag, realMsg, why);
            }else{
                writeLog(config.filePath, LEVEL_VERBOSE, config.baseTag, realMsg, why);
            }
        }

    }

    /**
     * verbose级别日志
     *
     * @param tag 外部使用者的TAG
     * @param msg 日志信息
     */
    public static void v(String tag, String msg) {
        //确保打印参数初始化了
        ensureInit();
        if (!isLogEnabled()) {
            return;
        }
        final String realMsg = buildMessage(tag, msg);
        if (config.iLog != null) {
            config.iLog.v(config.baseTag, realMsg);
        }
        if (shouldWriteFile()) {
            if(onlineDebug){
                // A null throwable means writeToFile adds no stack trace block.
                writeLog(onlineLogFilePath, LEVEL_VERBOSE, config.baseTag, realMsg, null);
            }else{
                writeLog(config.filePath, LEVEL_VERBOSE, config.baseTag, realMsg, null);
            }
        }
    }

    /**
     * info级别日志
     *
     * @param tag 外部使用者的TAG
     * @param msg 日志信息
     * @param why 异常日志
     */
    public static void i(String tag, String msg, Throwable why) {
        //确保打印参数初始化了
        ensureInit();
        if (!isLogEnabled()) {
            return;
        }
        final String realMsg = buildMessage(tag, msg);
        if (config.iLog != null) {
            // The throwable goes to both the printer and the file copy.
            config.iLog.i(config.baseTag, realMsg, why);
        }
        if (shouldWriteFile()) {
            if(onlineDebug){
                writeLog(onlineLogFilePath, LEVEL_INFO, config.baseTag, realMsg, why);
            }else{
                writeLog(config.filePath, LEVEL_INFO, config.baseTag, realMsg, why);
            }
        }
    }

    /**
     * info级别日志
     *
     * @param tag 外部使用者的TAG
     * @param msg 日志信息
     */
    public static void i(String tag, String msg) {
        //确保打印参数初始化了
        ensureInit();
        if (!isLogEnabled()) {
            return;
        }

        final String realMsg = buildMessage(tag, msg);
        if (config.iLog != null) {
            config.iLog.i(config.baseTag, realMsg);
        }

        if (shouldWriteFile()) {
            if(onlineDebug){
                writeLog(onlineLogFilePath, LEVEL_INFO, config.baseTag, realMsg, null);
            }else{
                writeLog(config.filePath, LEVEL_INFO, config.baseTag, realMsg, null);
            }

        }
    }

    /**
     * debug级别日志
     *
     * @param tag 外部使用者的TAG
     * @param msg 日志信息
     * @param why 异常日志
     */
    public static void d(String tag, String msg, Throwable why) {
        //确保打印参数初始化了
        ensureInit();
        if (!isLogEnabled()) {
            return;
        }

        final String realMsg = buildMessage(tag, msg);
        if (config.iLog != null) {
            config.iLog.d(config.baseTag, realMsg, why);
        }
        if (shouldWriteFile()) {
            if(onlineDebug){
                writeLog(onlineLogFilePath, LEVEL_DEBUG, config.baseTag, realMsg, why);
            }else{
                writeLog(config.filePath, LEVEL_DEBUG, config.baseTag, realMsg, why);
            }
        }
    }

    /**
     * debug级别日志
     *
     * @param tag 外部使用者的TAG
     * @param msg 日志信息
     */
    public static void d(String tag, String msg) {
        //确保打印参数初始化了
        ensureInit();
        if (!isLogEnabled()) {
            return;
        }

        final String realMsg = buildMessage(tag, msg);
        if (config.iLog != null) {
            config.iLog.d(config.baseTag, realMsg);
        }
        if (shouldWriteFile()) {
            if(onlineDebug){
                writeLog(onlineLogFilePath, LEVEL_DEBUG, config.baseTag, realMsg, null);
            }else{
                writeLog(config.filePath, LEVEL_DEBUG, config.baseTag, realMsg, null);
            }
        }
    }

    /**
     * warn级别日志
     *
     * @param tag 外部使用者的TAG
     * @param msg 日志信息
     * @param why 异常日志
     */
    public static void w(String tag, String msg, Throwable why) {
        //确保打印参数初始化了
        ensureInit();
        if (!isLogEnabled()) {
            return;
        }

        final String realMsg = buildMessage(tag, msg);
        if (config.iLog != null) {
            config.iLog.w(config.baseTag, realMsg, why);
        }
        if (shouldWriteFile()) {
            if(onlineDebug){
                writeLog(onlineLogFilePath, LEVEL_WARN, config.baseTag, realMsg, why);
            }else{
                writeLog(config.filePath, LEVEL_WARN, config.baseTag, realMsg, why);
            }
        }
    }

    /**
     * warn级别日志
     *
     * @param tag 外部使用者的TAG
     * @param msg 日志信息
     */
    public static void w(String tag, String msg) {
        //确保打印参数初始化了
        ensureInit();
        if (!isLogEnabled()) {
            return;
        }

        final String realMsg = buildMessage(tag, msg);
        if (config.iLog != null) {
            config.iLog.w(config.baseTag, realMsg);
        }
        if (shouldWriteFile()) {
            if(onlineDebug){
                writeLog(onlineLogFilePath, LEVEL_WARN, config.baseTag, realMsg, null);
            }else{
                writeLog(config.filePath, LEVEL_WARN, config.baseTag, realMsg, null);
            }
        }
    }

    /**
     * error级别日志
     *
     * @param tag 外部使用者的TAG
     * @param msg 日志信息
     * @param why 异常日志
     */
    public static void e(String tag, String msg, Throwable why) {
        //确保打印参数初始化了
        ensureInit();
        if (!isLogEnabled()) {
            return;
        }

        final String realMsg = buildMessage(tag, msg);
        if (config.iLog != null) {
            // Error level goes through the same enable check as the others, so errors are also
            // dropped while logging is off.
            config.iLog.e(config.baseTag, realMsg, why);
        }
        if (shouldWriteFile()) {
            if(onlineDebug){
                writeLog(onlineLogFilePath, LEVEL_ERROR, config.baseTag, realMsg, why);
            }else{
                writeLog(config.filePath, LEVEL_ERROR, config.baseTag, realMsg, why);
            }
        }
    }

    /**
     * error级别日志
     *
     * @param tag 外部使用者的TAG
     * @param msg 日志信息
     */
    public static void e(String tag, String msg) {
        //确保打印参数初始化了
        ensureInit();
        if (!isLogEnabled()) {
            return;
        }
        final String realMsg = buildMessage(tag, msg);
        if (config.iLog != null) {
            config.iLog.e(config.baseTag, realMsg);
        }

        if (shouldWriteFile()) {
            if(onlineDebug){
                writeLog(onlineLogFilePath, LEVEL_ERROR, config.baseTag, realMsg, null);
            }else{
                writeLog(config.filePath, LEVEL_ERROR, config.baseTag, realMsg, null);
            }
        }
    }

    private static String buildMessage(String tag, String msg) {
        // Example: tag "Net", msg "ok", pid 1234, thread "main" with id 2 gives
        // "[Net][1234][main:2]:ok".
        return "[" + tag + "]" + "[" + android.os.Process.myPid() + "]" + "[" + Thread.currentThread().getName() + ":" + Thread.currentThread().getId() + "]:" + msg;
    }

    private static void writeLog(final String filePath, final String level, final String tag, final String msg, final Throwable why) {
        // Silently drops the line on an empty path, level or tag; an empty path is what the path
        // getters return when storage is unmounted.
        if (StringUtils.isNullOrEmpty(filePath) || StringUtils.isNullOrEmpty(level) || StringUtils.isNullOrEmpty(tag)) {
            return;
        }
        // Captured on the calling thread before any hand-off, so async lines carry the call time
        // rather than the write time.
        final String timestamp = currentTimestamp();
        if (config != null && config.asyncPrint) {
            // The single-thread executor writes lines in submission order, so the file keeps the
            // order of the calls.
            getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // Arguments fill LOG_FORMAT in order, e.g.
                    // "[<time>][E][base][Net][1234][main:2]:ok" with base tag "base".
                    writeToFile(filePath, LOG_FORMAT, why, timestamp, level, tag, msg);
                }
            });
        } else {
            writeToFile(filePath, LOG_FORMAT, why, timestamp, level, tag, msg);
        }
    }

    //使用可变参数，参考printf
    private static void writeToFile(String filePath, String format, Throwable why, Object... args) {
        //分区存储模式下无法通过File方式访问外部存储
        if (!isExternalStorageLegacy()) {
            // Checked before anything else, so under scoped storage no file or directory is ever
            // created.
            return;
        }
        if (StringUtils.isNullOrEmpty(filePath) || StringUtils.isNullOrEmpty(format) || args == null) {
            return;
        }
        File file = null;
        try {
            // Failed mkdirs or createNewFile returns early. An IOException is only printed, and
            // execution goes on to open the stream; if that throws FileNotFoundException, the line
            // is skipped.
            file = new File(filePath);
            //不存在就创建对应的目录
            if (!file.exists()) {
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    final boolean mkDirSuccess = parent.mkdirs();
                    if (!mkDirSuccess) {
                        return;
                    }
                }

                final boolean createSuccess = file.createNewFile();
                if (!createSuccess) {
                    return;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        PrintStream stream = null;
        try {
            // Opened in append mode with autoflush and closed in finally, so each line opens and
            // closes the file once.
            stream = new PrintStream(new FileOutputStream(file, true), true);
            //对应格式
            stream.printf(format, args);

            //换行分隔
            stream.println();
            //异常栈写入
            if (why != null) {
                // The stack trace is followed by an empty line, separating it from the next entry.
                why.printStackTrace(stream);
                stream.println();
            }
        } catch (FileNotFoundException e) {
            //文件无法打开时忽略本次写入
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    /**
     * 判断sdcard是否存在
     */
    public static boolean isSdCardAvailable() {
        try {
            // Any exception while reading the state is treated as unavailable.
            return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * 获取sdcard路径
     */
    public static String getExternalStorageRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 获取默认的dump路径
     */
    public static String getDefaultDumpPath() {
        // An empty result makes writeLog skip file output, since it rejects empty paths.
        return isSdCardAvailable() ? (getExternalStorageRoot() + File.separator + LogInitParams.LOG_DIR_SUFFIX + File.separator + LogInitParams.DUMP_FILE_NAME) : "";
    }

    /**
     * 获取在线调试时的dump路径
     */
    public static String getOnlineDebugPath(String dumpFileName) {
        return isSdCardAvailable() ? (getExternalStorageRoot() + File.separator + LogInitParams.LOG_DIR_SUFFIX + File.separator + dumpFileName) : "";

    }


    /**
     * 获取当前的系统时间
     */
    private static String currentTimestamp() {
        try {
            // A new formatter per call means no SimpleDateFormat instance, which is not
            // thread-safe, is shared between caller threads; milliseconds follow a colon, not a
            // dot.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    //懒加载
    private static ExecutorService getExecutor() {
        // Double-checked locking on the volatile field with the class as monitor, so only one
        // executor is created even under concurrent first writes.
        if (logExecutor == null) {
            synchronized (CmnLog.class) {
                if (logExecutor == null) {
                    logExecutor = Executors.newSingleThreadExecutor(new LogThreadFactory());
                }
            }
        }
        return logExecutor;
    }

    //低于安卓10或仍使用旧版外部存储模式时，才能通过File方式访问外部存储
    private static boolean isExternalStorageLegacy() {
        // Short-circuit means Environment.isExternalStorageLegacy, added in Android 10, is only
        // called on Q or later.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || Environment.isExternalStorageLegacy();
    }

}
