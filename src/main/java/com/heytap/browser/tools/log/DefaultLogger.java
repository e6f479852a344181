package com.heytap.browser.tools.log;

import com.heytap.browser.common.log.CommonLog;

/**
 * Logger2 that passes every call unchanged to CommonLog, one method per level, keeping the
 * throwable where the interface has one. LogConfig sets up CommonLog before installing this
 * logger. Formatting of message and args is left to CommonLog, since LogManager hands them over
 * unformatted.
 */
public class DefaultLogger implements Logger2 {
    @Override
    public void v(String tag, String message, Object... args) {
        CommonLog.v(tag, message, args);
    }

    @Override
    public void verboseWithThrowable(String tag, Throwable throwable, String message, Object... args) {
        CommonLog.v(tag, throwable, message, args);
    }

    @Override
    public void d(String tag, String message, Object... args) {
        CommonLog.d(tag, message, args);
    }

    @Override
    public void debugWithThrowable(String tag, Throwable throwable, String message, Object... args) {
        CommonLog.d(tag, throwable, message, args);
    }

    @Override
    public void i(String tag, String message, Object... args) {
        CommonLog.i(tag, message, args);
    }

    @Override
    public void infoWithThrowable(String tag, Throwable throwable, String message, Object... args) {
        CommonLog.i(tag, throwable, message, args);
    }

    @Override
    public void w(String tag, String message, Object... args) {
        CommonLog.w(tag, message, args);
    }

    @Override
    public void warnWithThrowable(String tag, Throwable throwable, String message, Object... args) {
        CommonLog.w(tag, throwable, message, args);
    }

    @Override
    public void e(String tag, String message, Object... args) {
        CommonLog.e(tag, message, args);
    }

    @Override
    public void e(String tag, Throwable throwable, String message, Object... args) {
        CommonLog.e(tag, throwable, message, args);
    }
}
