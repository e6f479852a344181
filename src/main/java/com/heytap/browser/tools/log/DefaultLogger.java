package com.heytap.browser.tools.log;

/**
 * Logger2 that passes every call unchanged to BrowserLog, one method per level, keeping the
 * throwable where the interface has one. LogConfig sets up BrowserLog before installing this
 * logger. Formatting of message and args is left to BrowserLog, since LogManager hands them over
 * unformatted.
 */
public class DefaultLogger implements Logger2 {
    @Override
    public void v(String tag, String message, Object... args) {
        com.heytap.browser.common.log.BrowserLog.v(tag, message, args);
    }

    @Override
    public void verboseWithThrowable(String tag, Throwable throwable, String message, Object... args) {
        com.heytap.browser.common.log.BrowserLog.verboseWithThrowable(tag, throwable, message, args);
    }

    @Override
    public void d(String tag, String message, Object... args) {
        com.heytap.browser.common.log.BrowserLog.d(tag, message, args);
    }

    @Override
    public void debugWithThrowable(String tag, Throwable throwable, String message, Object... args) {
        com.heytap.browser.common.log.BrowserLog.debugWithThrowable(tag, throwable, message, args);
    }

    @Override
    public void i(String tag, String message, Object... args) {
        com.heytap.browser.common.log.BrowserLog.i(tag, message, args);
    }

    @Override
    public void infoWithThrowable(String tag, Throwable throwable, String message, Object... args) {
        com.heytap.browser.common.log.BrowserLog.infoWithThrowable(tag, throwable, message, args);
    }

    @Override
    public void w(String tag, String message, Object... args) {
        com.heytap.browser.common.log.BrowserLog.w(tag, message, args);
    }

    @Override
    public void warnWithThrowable(String tag, Throwable throwable, String message, Object... args) {
        com.heytap.browser.common.log.BrowserLog.warnWithThrowable(tag, throwable, message, args);
    }

    @Override
    public void e(String tag, String message, Object... args) {
        com.heytap.browser.common.log.BrowserLog.e(tag, message, args);
    }

    @Override
    public void e(String tag, Throwable throwable, String message, Object... args) {
        com.heytap.browser.common.log.BrowserLog.e(tag, throwable, message, args);
    }
}
