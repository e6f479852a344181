package common;

import android.util.Log;

/**
 * Log switch and log calls of the player code. Nothing is written until the player or the ad
 * manager turns logging on (Constants.showLog); errors and warnings are written always.
 */
public class PortStatusInfo {
    private static final String TAG = "SohuPlayer";
    private static boolean showLog = false;

    public static void setShowLog(boolean show) {
        showLog = show;
    }

    public static void setDebug(boolean debug) {
        showLog = debug;
    }

    public static boolean isDebug() {
        return showLog;
    }

    public static void debug(Object msg) {
        if (showLog) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void debug(String tag, Object msg) {
        if (showLog) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void d(String tag, String msg, Throwable e) {
        if (showLog) {
            Log.d(tag, msg, e);
        }
    }

    public static void log(String tag, Object msg) {
        debug(tag, msg);
    }

    public static void logObject(String tag, Object msg) {
        debug(tag, msg);
    }

    public static void print(Object msg) {
        debug(msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    public static void warn(String tag, Throwable e) {
        Log.w(tag, e);
    }
}
