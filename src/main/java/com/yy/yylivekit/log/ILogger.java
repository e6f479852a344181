package com.yy.yylivekit.log;

/**
 * Where the live kit's log lines go; the app registers one with YLKLog.registerLogger.
 */
public interface ILogger {

    void verbose(String tag, String msg);

    void debug(String tag, String msg);

    void info(String tag, String msg);

    void warn(String tag, String msg);

    void error(String tag, String msg);

    void error(String tag, String msg, Throwable t);
}
