/*
 * Routes every message to android.util.Log under one fixed tag, putting a caller's tag before the
 * message in brackets, and drops every call while the static enabled switch is off.
 */
package app.alive.util;

import android.util.Log;

/**
 * 日志管理类
 *
 */
public class AliveLog {

    /**
     * Starts on; setEnabled changes it for every caller in the process.
     */
    private static boolean enabled = true; // 记录日志开关
    private static final String TAG = "SohuAlive";

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(TAG, tag + " [" + msg + "]");
        }
    }

    public static void info(String msg) {
        if (enabled) {
            Log.i(TAG, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(TAG, tag + " [" + msg + "]");
        }
    }

    public static void debug(String msg) {
        if (enabled) {
            Log.d(TAG, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (enabled) {
            Log.w(TAG, tag + " [" + msg + "]");
        }
    }

    public static void warn(String msg) {
        if (enabled) {
            Log.w(TAG, msg);
        }
    }

    public static void error(String tag, String msg, Throwable tr) {
        if (enabled) {
            Log.e(TAG, tag + " [" + msg + "]", tr);
        }
    }

    /**
     * Unlike the three-argument error, this puts the stack trace text inside the message instead
     * of passing the Throwable to Log.e.
     */
    public static void error(String tag, Throwable tr) {
        if (enabled) {
            Log.e(TAG, tag + " [" + Log.getStackTraceString(tr) + "]");
        }
    }

    /**
     * 设置是否可记录log
     */
    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    /**
     * 是否开启了记录log
     */
    public static boolean isEnabled() {
        return enabled;
    }

}
