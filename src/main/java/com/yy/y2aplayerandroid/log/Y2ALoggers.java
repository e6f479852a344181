package com.yy.y2aplayerandroid.log;

/**
 * The player's logging entry: each level goes to the sink set by setLoggers; nothing is written
 * while none is set.
 */
public final class Y2ALoggers {
    private static volatile IY2ALoggers sLoggers;

    private Y2ALoggers() {
    }

    public static void setLoggers(IY2ALoggers loggers) {
        sLoggers = loggers;
    }

    public static void d(String tag, String text) {
        IY2ALoggers loggers = sLoggers;
        if (loggers != null) loggers.d(tag, text);
    }

    public static void v(String tag, String text) {
        IY2ALoggers loggers = sLoggers;
        if (loggers != null) loggers.v(tag, text);
    }

    public static void i(String tag, String text) {
        IY2ALoggers loggers = sLoggers;
        if (loggers != null) loggers.i(tag, text);
    }

    public static void w(String tag, String text) {
        IY2ALoggers loggers = sLoggers;
        if (loggers != null) loggers.w(tag, text);
    }

    public static void e(String tag, String text) {
        IY2ALoggers loggers = sLoggers;
        if (loggers != null) loggers.e(tag, text);
    }
}
