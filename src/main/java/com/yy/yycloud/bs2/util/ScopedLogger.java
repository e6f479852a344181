/*
 * Wraps one java.util.logging Logger per class, prefixes each message with the SDK tag and class
 * name, and filters by the global ConfigLogging switch and level. Each method returns early when
 * logging is off or the configured level's ordinal exceeds the method's own level's ordinal; only
 * then is the message formatted. trace, debug and info are all written as JUL INFO records, warn
 * as WARNING and error as SEVERE.
 */
package com.yy.yycloud.bs2.util;

import com.yy.yycloud.bs2.conf.ConfigLogging;

import java.util.logging.Logger;

public class ScopedLogger {
    private static final String TAG = "BS2SDK";
    private String className;

    private ScopedLogger(Logger logger, String clsName) {
        this.logger = logger;
        className = clsName;
    }

    private String prefix() {
        // For DeleteTask this yields "[BS2SDK] [com.yy.yycloud.bs2.transfer.DeleteTask]" followed
        // by two spaces before the message.
        return String.format("[%s] [%s]  ", TAG ,className);
    }

    public static ScopedLogger forClass(Class<?> cls) {
        return new ScopedLogger(Logger.getLogger(cls.getName()), cls.getName());
    }


    public void trace(String format, Object... args) {
        if(!ConfigLogging.isLoggingOn()) {
            return;
        }
        // A lower configured ordinal lets more methods through; the JUL logger's own level still
        // applies to the INFO record written below.
        if(ConfigLogging.getLevel().ordinal() > ConfigLogging.Level.TRACE.ordinal()) {
            return;
        }

        logger.info(prefix() + String.format(format, args));
    }

    /**
     * Set once in the private constructor.
     */
    private Logger logger;

    public void debug(String format, Object... args) {
        if(!ConfigLogging.isLoggingOn()) {
            return;
        }
        if(ConfigLogging.getLevel().ordinal() > ConfigLogging.Level.DEBUG.ordinal()) {
            return;
        }

        logger.info(prefix() + String.format(format, args));
    }

    public void info(String format, Object... args) {
        if(!ConfigLogging.isLoggingOn()) {
            return;
        }
        if(ConfigLogging.getLevel().ordinal() > ConfigLogging.Level.INFO.ordinal()) {
            return;
        }

        logger.info(prefix() + String.format(format, args));
    }

    public void warn(String format, Object... args) {
        if(!ConfigLogging.isLoggingOn()) {
            return;
        }
        if(ConfigLogging.getLevel().ordinal() > ConfigLogging.Level.WARN.ordinal()) {
            return;
        }

        logger.warning(prefix() + String.format(format, args));
    }

    public void error(String format, Object... args) {
        if(!ConfigLogging.isLoggingOn() ) {
            return;
        }
        if(ConfigLogging.getLevel().ordinal() > ConfigLogging.Level.ERROR.ordinal()) {
            return;
        }

        logger.severe(prefix() + String.format(format, args));
    }
}
