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

    /**
     * Starts the file log in config.logDir with MLog's default options; false when the dir is
     * empty.
     */
    public static boolean init(Config config) {
        return MLog.initialize(config.logDir, null);
    }

    /**
     * Where init writes the log files.
     */
    public static class Config {
        public String logDir;
    }
}
