// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): logging, handed to android.util.Log.
package com.google.android.exoplayer2.util;

/**
 * Unlike ExoPlayer's Log, no set log level filters these calls.
 */
public final class Log {
    private Log() {
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        android.util.Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        android.util.Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        android.util.Log.e(tag, message, throwable);
    }
}
