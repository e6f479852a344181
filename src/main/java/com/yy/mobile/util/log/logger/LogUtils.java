/*
 * Small helpers for the logging package: message formatting that tolerates errors, string checks
 * that accept null, naming the caller's thread, and file creation.
 */
package com.yy.mobile.util.log.logger;

import android.os.Looper;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.PerfLogReporter;
import com.yy.mobile.util.log.printer.LogDispatcher;

import java.io.File;
import java.io.IOException;

public class LogUtils {
    private static Thread mainThread;

    public static String createMessage(String message,Object... arguments){
        String ret = message;
        try {
            // Formats only when arguments exist, so a message with a literal % and no args passes
            // unchanged; a format error returns the raw message, e.g. ("n=%d", "x") gives "n=%d".
            if(arguments != null && arguments.length != 0){
                ret = String.format(message,arguments);
            }
        } catch (Exception e) {
            if(BasicConfig.getInstance().isDebuggable()){
                LogDispatcher.log("E/:", "Utils format error:" , e, message);
            }

        }

        return ret;
    }
    public static Boolean isEmpty(String str) {
        return str == null ||str.equals("");
    }

    /**
     * 判断相等, 传null也能返回true
     */
    public static boolean equal(String src, String dst) {
        return equal(src, dst, false);
    }

    public static boolean equal(String src, String dst, boolean ignoreCase) {
        // Two nulls are equal; a single null never equals anything.
        if(src == null || dst == null){
            return src == null && dst == null;
        }

        if(ignoreCase){
            return src.equalsIgnoreCase(dst);
        }else{
            return src.equals(dst);
        }
    }

    public static String getCurrentThreadName() {
        // The main thread is cached on first use; if no main Looper is available, the lookup is
        // repeated on later calls.
        if (mainThread == null) {
            Looper looper = Looper.getMainLooper();
            if (looper != null) {
                mainThread = looper.getThread();
            }
        }
        Thread curThread = Thread.currentThread();
        if (mainThread == curThread) {
            return "main";
        } else {
            if (curThread.getName() != null && curThread.getName().length() != 0) {
                return curThread.getName();
            } else {
                return String.valueOf(curThread.getId());
            }
        }
    }

    /**
     * Returns true only when this call created the file, so an existing file also gives false. The
     * path needs a parent, since a null getParent() makes the File constructor throw.
     */
    public static boolean ensureFileExist(File file) {
        if (file == null ) {
            return false;
        }

        if (!file.exists()) {
            File parentDir = new File(file.getParent());
            parentDir.mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
                PerfLogReporter.webLog("mlog","ensureFileExist createNewFile " + e.getMessage());
                return false;
            }
            return true;
        }
        return false;
    }
}
