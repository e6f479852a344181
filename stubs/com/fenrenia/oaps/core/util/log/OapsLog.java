// Stand-in for the oaps market SDK's debug log (callers: DownloadClient, DownloadListener3,
// DownloadResponseHandler): one process-wide debug switch; d() writes to logcat while it is on.
package com.fenrenia.oaps.core.util.log;

import android.util.Log;

public final class OapsLog {
    private static volatile boolean debug;

    private OapsLog() {
    }

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static boolean isDebugable() {
        return debug;
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }
}
