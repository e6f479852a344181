/*
 * Static wrappers over android.util.Log, one per level from verbose to error, plus an error form
 * that also logs a throwable.
 */
package com.heytap.longvideo.common.utils;

import android.util.Log;

/**
 * 【日志工具】 Long video's log calls, written to the Android log under the caller's tag.
 */
public class LogUtils {

    private LogUtils() {
    }

    public static void v(String tag, String msg) {
        // String.valueOf turns a null message into the text "null", so no null message reaches
        // Log.
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
