// Stand-in for the oaps market SDK's debug log as OapsUtils names it; it follows
// core.util.log.OapsLog's switch.
package com.fenrenia.oaps.internal.host.util;

import com.fenrenia.oaps.core.util.log.OapsLog;

public final class LogUtil {

    private LogUtil() {
    }

    public static boolean isDebugable() {
        return OapsLog.isDebugable();
    }

    public static void d(String tag, String msg) {
        OapsLog.d(tag, msg);
    }
}
