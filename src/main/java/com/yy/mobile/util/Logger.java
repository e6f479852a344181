package com.yy.mobile.util;

import com.yy.mobile.util.log.MLog;

/**
 * A log that writes through MLog under one tag (getLogger), plus static forms that take the tag.
 */
public class Logger {
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }

    public void debug(String msg) {
        MLog.debug(tag, msg);
    }

    public void info(String msg) {
        MLog.info(tag, msg);
    }

    public static void info(String tag, String msg) {
        MLog.info(tag, msg);
    }

    public static void error(String tag, String msg) {
        MLog.error(tag, msg);
    }
}
