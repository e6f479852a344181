// Stand-in for the udbauth login SDK's Logger2 (not served by any registry): writes the SDK's log
// lines to logcat under the tag "udbauth", prefixed with the caller's tag or class name.
package com.yy.udbauth.log;

import android.util.Log;

public class Logger2 {
    private static final String TAG = "udbauth";

    public static void d(Object who, String format, Object... args) {
        Log.d(TAG, line(who, format, args));
    }

    public static void i(Object who, String format, Object... args) {
        Log.i(TAG, line(who, format, args));
    }

    public static void e(Object who, String format, Object... args) {
        Log.e(TAG, line(who, format, args));
    }

    private static String line(Object who, String format, Object... args) {
        String tag = who instanceof String ? (String) who
                : who == null ? "" : who.getClass().getSimpleName();
        String msg = args == null || args.length == 0 ? format : String.format(format, args);
        return tag + " " + msg;
    }
}
