/*
 * Logging contract behind LogFacade and implemented by LogImpl. Levels d, e, i, w, v and f each
 * come in four overloads, which can add a leading feedback flag and a Throwable before the format
 * string and its varargs. p logs a ready-made string.
 */
package com.heytap.browser.yoli.log;

interface ILog extends LogBase {

    void d(String tag, String format, Object... args);

    /**
     * In LogImpl, true also sends the formatted entry to FeedbackHelper, besides the normal log.
     */
    void d(boolean feedback, String tag, String format, Object... args);

    void d(boolean feedback, String tag, Throwable tr, String format, Object... args);

    void d(String tag, Throwable tr, String format, Object... args);

    void e(String tag, String format, Object... args);

    void e(String tag, Throwable tr, String format, Object... args);

    void e(boolean feedback, String tag, String format, Object... args);

    void e(boolean feedback, String tag, Throwable tr, String format, Object... args);

    void i(String tag, String format, Object... args);

    void i(String tag, Throwable tr, String format, Object... args);

    void i(boolean feedback, String tag, String format, Object... args);

    void i(boolean feedback, String tag, Throwable tr, String format, Object... args);

    void w(String tag, String format, Object... args);

    void w(String tag, Throwable tr, String format, Object... args);

    void w(boolean feedback, String tag, String format, Object... args);

    void w(boolean feedback, String tag, Throwable tr, String format, Object... args);

    void v(String tag, String format, Object... args);

    void v(String tag, Throwable tr, String format, Object... args);

    void v(boolean feedback, String tag, String format, Object... args);

    void v(boolean feedback, String tag, Throwable tr, String format, Object... args);

    void f(boolean feedback, String tag, String format, Object... args);

    void f(String tag, String format, Object... args);

    void f(boolean feedback, String tag, Throwable throwable, String format, Object... args);

    void f(String tag, Throwable throwable, String format, Object... args);

    /**
     * p takes finished content with no tag, format or arguments; LogImpl passes it on without any
     * String.format call.
     */
    void p(boolean feedback, String content);

    void p(String content);
}
