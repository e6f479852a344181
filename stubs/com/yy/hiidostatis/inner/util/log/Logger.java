// Stand-in for the Hiido statistics SDK (com.yy.hiidostatis, not served): its internal log,
// written to the debug log under the caller's class name (info lines only while
// HiidoLog is on).
package com.yy.hiidostatis.inner.util.log;

import android.util.Log;

public class Logger {
    private static String tag(Object owner) {
        if (owner == null) {
            return "Hiido";
        }
        return owner instanceof Class ? ((Class<?>) owner).getSimpleName() : owner.getClass().getSimpleName();
    }

    public static void error(Object owner, String message) {
        Log.e(tag(owner), String.valueOf(message));
    }

    public static void info(Object owner, String message) {
        if (!HiidoLog.isLogOn()) return;
        Log.i(tag(owner), String.valueOf(message));
    }
}
