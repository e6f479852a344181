// Stand-in for RePlugin (com.qihoo360.replugin, the plug-in host framework): its release log switch and log calls.
package com.qihoo360.replugin.helper;

import android.util.Log;

public final class LogRelease {
    public static boolean LOGR = true;

    private LogRelease() {
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
