// Stand-in for the Hiido statistics SDK (com.yy.hiidostatis, not served): the switch of its
// internal info log; errors are always written.
package com.yy.hiidostatis.inner.util.log;

public class HiidoLog {
    private static volatile boolean logOn;

    public static void setLogOn(boolean on) {
        logOn = on;
    }

    public static boolean isLogOn() {
        return logOn;
    }
}
