/*
 * Logging contract with one pair per level, verbose to error. Each pair takes a tag, a format
 * string and varargs, and one method of each pair also takes a Throwable. PerfLog forwards every
 * call to one implementation of it.
 */
package com.yy.mobile.perf.log;

public interface Logger2 {
    void v(String tag, String format, Object... args);
    /**
     * The Throwable comes before the format so that it cannot be mistaken for a vararg.
     */
    void v(String tag, Throwable tr, String format, Object... args);

    void d(String tag, String format, Object... args);
    void d(String tag, Throwable tr, String format, Object... args);

    void i(String tag, String format, Object... args);
    void i(String tag, Throwable tr, String format, Object... args);

    void w(String tag, String format, Object... args);
    void w(String tag, Throwable tr, String format, Object... args);

    void e(String tag, String format, Object... args);
    void e(String tag, Throwable tr, String format, Object... args);
}
