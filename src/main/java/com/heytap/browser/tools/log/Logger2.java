/*
 * Contract for the logging back end that LogManager forwards to, with one method per level plus a
 * throwable variant of each; message and args arrive unformatted, so formatting is up to the
 * implementation.
 */
package com.heytap.browser.tools.log;

public interface Logger2 {
    void d(String tag, String message, Object... args);

    void debugWithThrowable(String tag, Throwable throwable, String message, Object... args);

    void e(String tag, String message, Object... args);

    void e(String tag, Throwable throwable, String message, Object... args);

    void i(String tag, String message, Object... args);

    void infoWithThrowable(String tag, Throwable throwable, String message, Object... args);

    void v(String tag, String message, Object... args);

    void verboseWithThrowable(String tag, Throwable throwable, String message, Object... args);

    void w(String tag, String message, Object... args);

    void warnWithThrowable(String tag, Throwable throwable, String message, Object... args);
}
