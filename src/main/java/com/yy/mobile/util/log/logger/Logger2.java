/*
 * Logging contract: five levels, each with a string tag or an object mark, and error variants
 * taking a Throwable, plus flush() and stop(); AbstractLogger maps marks to tags and GeneralLogger
 * implements flush and stop.
 */
package com.yy.mobile.util.log.logger;

public interface Logger2 {

    void v(String tag, String message, Object... args);

    void d(String tag, String message, Object... args);

    void i(String tag, String message, Object... args);

    void w(String tag, String message, Object... args);

    void e(String tag, String message, Object... args);

    void e(String tag, Throwable throwable, String message, Object... args);

    void v(Object mark, String message, Object... args);

    void d(Object mark, String message, Object... args);

    void i(Object mark, String message, Object... args);

    void w(Object mark, String message, Object... args);

    void e(Object mark, String message, Object... args);

    void e(Object mark, Throwable throwable, String message, Object... args);

    void flush();

    void stop();
}
