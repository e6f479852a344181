/*
 * Static logging facade that forwards every call to one shared Logger2, which is logcat by
 * default; the two-argument overloads always print.
 */
package com.heytap.upgrade.log;

public class UpgradeLog {

    private static Logger2 logImpl = new LogcatLogger();

    public static void d(String TAG, String msg) {
        d(TAG, msg, true);
    }

    public static void i(String TAG, String msg) {
        i(TAG, msg, true);
    }

    public static void w(String TAG, String msg) {
        w(TAG, msg, true);
    }

    public static void d(String TAG, String msg, boolean printLog) {
        logImpl.d(TAG, msg, printLog);
    }

    public static void i(String TAG, String msg, boolean printLog) {
        logImpl.i(TAG, msg, printLog);
    }

    public static void w(String TAG, String msg, boolean printLog) {
        logImpl.w(TAG, msg, printLog);
    }

    /**
     * Replaces the shared logger for every later UpgradeLog call in the process, including those
     * from the retry and stat code.
     */
    public static void setLogImp(Logger2 mLogImpl) {
        logImpl = mLogImpl;
    }


}
