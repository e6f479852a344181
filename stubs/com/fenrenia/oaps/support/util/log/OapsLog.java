// Stand-in for the oaps market SDK's debug log as its storage classes name it (callers:
// CachingStorage, DownloadController, MemoryStorage); it follows core.util.log.OapsLog's switch.
package com.fenrenia.oaps.support.util.log;

public final class OapsLog {

    private OapsLog() {
    }

    public static boolean isDebugable() {
        return com.fenrenia.oaps.core.util.log.OapsLog.isDebugable();
    }

    public static void d(String tag, String msg) {
        com.fenrenia.oaps.core.util.log.OapsLog.d(tag, msg);
    }
}
