// Stand-in for the y2aplayer library's logger (com.yy.y2aplayerandroid, not served): hands each
// line to the sink the app installs, and drops it while none is set.
package com.yy.y2aplayerandroid.log;

public final class Y2ALoggers {
    private static volatile IY2ALoggers sLoggers;

    private Y2ALoggers() {
    }

    public static void setLoggers(IY2ALoggers loggers) {
        sLoggers = loggers;
    }

    public static void i(String tag, String text) {
        IY2ALoggers loggers = sLoggers;
        if (loggers != null) {
            loggers.i(tag, text);
        }
    }
}
