/*
 * Static entry points that route every log call to one ILog, which is fetched from ServiceFetcher
 * on first use and cached. Shorter overloads fill in defaults and call the fuller ones: a missing
 * feedback flag becomes false, and a missing Throwable for f becomes null. Each chain therefore
 * ends in exactly one ILog method. error and debug are thin aliases over e and d.
 */
package com.heytap.browser.yoli.log;

import com.heytap.browser.service.ServiceFetcher;

public class LogFacade {

    /**
     * Null until the first log call; set by getLog and never cleared.
     */
    private static ILog log;

    private static ILog getLog() {
        // There is no locking, so concurrent first calls may each fetch. A null result is not
        // remembered, so the next call fetches again.
        if (log == null) {
            log = ServiceFetcher.fetch(ILog.class);
        }
        return log;
    }

    public static void i(String tag, String format, Object... args) {
        i(false, tag, format, args);
    }

    public static void i(boolean feedback, String tag, String format, Object... args) {
        getLog().i(feedback, tag, format, args);
    }

    public static void d(String tag, String format, Object... args) {
        d(false, tag, format, args);
    }

    public static void d(boolean feedback, String tag, String format, Object... args) {
        getLog().d(feedback, tag, format, args);
    }

    public static void w(String tag, String format, Object... args) {
        w(false, tag, format, args);
    }

    public static void w(boolean feedback, String tag, String format, Object... args) {
        getLog().w(feedback, tag, format, args);
    }

    public static void v(String tag, String format, Object... args) {
        v(false, tag, format, args);
    }

    public static void v(boolean feedback, String tag, String format, Object... args) {
        getLog().v(feedback, tag, format, args);
    }

    public static void e(String tag, String format, Object... args) {
        e(false, tag, format, args);
    }

    public static void e(boolean feedback, String tag, String format, Object... args) {
        getLog().e(feedback, tag, format, args);
    }

    /**
     * msg travels as the argument to "%s", not as the format. The percent sign in a message like
     * "100% done" is therefore never read as the format string itself.
     */
    public static void error(String tag, String msg) {
        e(tag, "%s", msg);
    }

    /**
     * Forwards to d with the same arguments and adds no behavior of its own.
     */
    public static void debug(String tag, String format, Object... args) {
        d(tag, format, args);
    }

    public static void debug(boolean feedback, String tag, String format, Object... args) {
        d(feedback, tag, format, args);
    }

    public static void f(boolean feedback, String tag, String format, Object... args) {
        // The cast picks the Throwable overload; a bare null could also bind to the format
        // parameter of the shorter (boolean, String, String, Object...) form.
        f(feedback, tag, (Throwable) null, format, args);
    }

    public static void f(String tag, String format, Object... args) {
        f(tag, (Throwable) null, format, args);
    }

    /**
     * Every f call ends here, with or without feedback or Throwable, so this is the one place that
     * reaches ILog.f.
     */
    public static void f(boolean feedback, String tag, Throwable throwable, String format,
            Object... args) {
        getLog().f(feedback, tag, throwable, format, args);
    }

    public static void f(String tag, Throwable throwable, String format, Object... args) {
        f(false, tag, throwable, format, args);
    }

    public static void e(boolean feedback, String tag, Throwable tr, String format,
            Object... args) {
        getLog().e(feedback, tag, tr, format, args);
    }

    public static void e(String tag, Throwable tr, String format, Object... args) {
        e(false, tag, tr, format, args);
    }

    public static void w(boolean feedback, String tag, Throwable tr, String format,
            Object... args) {
        getLog().w(feedback, tag, tr, format, args);
    }

    public static void w(String tag, Throwable tr, String format, Object... args) {
        w(false, tag, tr, format, args);
    }

    public static void i(boolean feedback, String tag, Throwable tr, String format,
            Object... args) {
        getLog().i(feedback, tag, tr, format, args);
    }

    public static void i(String tag, Throwable tr, String format, Object... args) {
        i(false, tag, tr, format, args);
    }

    public static void d(boolean feedback, String tag, Throwable tr, String format,
            Object... args) {
        getLog().d(feedback, tag, tr, format, args);
    }

    public static void d(String tag, Throwable tr, String format, Object... args) {
        d(false, tag, tr, format, args);
    }

    public static void v(boolean feedback, String tag, Throwable tr, String format,
            Object... args) {
        getLog().v(feedback, tag, tr, format, args);
    }

    public static void v(String tag, Throwable tr, String format, Object... args) {
        v(false, tag, tr, format, args);
    }

    /**
     * p has only two forms, and the content is handed on unchanged.
     */
    public static void p(boolean feedback, String content) {
        getLog().p(feedback, content);
    }

    public static void p(String content) {
        p(false, content);
    }
}
