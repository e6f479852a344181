package com.nearme.instant.router.util;

import android.util.Log;

/**
 * The router's log: d for debug lines, log for the lines it always keeps.
 */
public class RouterLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
