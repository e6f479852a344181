/*
 * Wraps a java.util.logging.Logger so that every SDK message is gated by ConfigLogging and
 * prefixed with a fixed tag and the owning class name. Each level method returns early when
 * logging is off. It also returns early when the configured level comes later in
 * ConfigLogging.Level than the method's own level. Only then does it format the message with
 * String.format and write it. Trace, debug and info all write at JUL INFO, warn at WARNING and
 * error at SEVERE.
 */
package com.yy.yycloud.bs2.log;

import com.yy.yycloud.bs2.conf.ConfigLogging;

import java.util.logging.Logger;

public class SdkLogger {

    private String className;

    private Logger logger;
    private static final String TAG = "BS2SDK";
    
    private SdkLogger(Logger logger, String className) {
        this.logger = logger;
        this.className = className;
    }

    private String prefix() {
        // For example, a logger for class com.a.B puts "[BS2SDK] [com.a.B]  ", two trailing spaces
        // included, before each message.
        return String.format("[%s] [%s]  ", TAG, className);
    }

    public static SdkLogger getLogger(Class<?> clazz) {
        return new SdkLogger(Logger.getLogger(clazz.getName()), clazz.getName());
    }

    public void trace(String format, Object ... args) {
        if (!ConfigLogging.isLoggingOn()) return;
        if (ConfigLogging.getLevel().ordinal() > ConfigLogging.Level.TRACE.ordinal()) return;

        logger.info(prefix() + String.format(format, args));
    }

    public void debug(String format, Object ... args) {
        if (!ConfigLogging.isLoggingOn()) return;
        if (ConfigLogging.getLevel().ordinal() > ConfigLogging.Level.DEBUG.ordinal()) return;

        logger.info(prefix() + String.format(format, args));
    }

    public void info(String format, Object ... args) {
        if (!ConfigLogging.isLoggingOn()) return;
        if (ConfigLogging.getLevel().ordinal() > ConfigLogging.Level.INFO.ordinal()) return;

        logger.info(prefix() + String.format(format, args));
    }

    public void warn(String format, Object ... args) {
        if (!ConfigLogging.isLoggingOn()) return;
        if (ConfigLogging.getLevel().ordinal() > ConfigLogging.Level.WARN.ordinal()) return;

        logger.warning(prefix() + String.format(format, args));
    }

    public void error(String format, Object ... args) {
        if (!ConfigLogging.isLoggingOn()) return;
        if (ConfigLogging.getLevel().ordinal() > ConfigLogging.Level.ERROR.ordinal()) return;

        logger.severe(prefix() + String.format(format, args));
    }
}
