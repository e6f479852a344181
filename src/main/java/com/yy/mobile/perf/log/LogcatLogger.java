/*
 * Sends every level to android.util.Log after building the message with String.format, so a format
 * and arguments that do not match throw before anything is logged. The overloads that take a
 * Throwable pass it as the third Log argument, so its stack trace is written too. PerfLog uses
 * this logger until setLog replaces it.
 */
package com.yy.mobile.perf.log;

import android.util.Log;

class LogcatLogger implements Logger2 {

    @Override
    public void v(String tag, String format, Object... args) {
        Log.v(tag, String.format(format, args));
    }

    @Override
    public void v(String tag, Throwable tr, String format, Object... args) {
        // The throwable goes to Log.v rather than into the formatted text, which keeps the message
        // and the stack trace separate.
        Log.v(tag, String.format(format, args), tr);
    }

    @Override
    public void d(String tag, String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }

    @Override
    public void d(String tag, Throwable tr, String format, Object... args) {
        Log.d(tag, String.format(format, args), tr);
    }

    @Override
    public void i(String tag, String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }

    @Override
    public void i(String tag, Throwable tr, String format, Object... args) {
        Log.i(tag, String.format(format, args), tr);
    }

    @Override
    public void w(String tag, String format, Object... args) {
        Log.w(tag, String.format(format, args));
    }

    @Override
    public void w(String tag, Throwable tr, String format, Object... args) {
        Log.w(tag, String.format(format, args), tr);
    }

    @Override
    public void e(String tag, String format, Object... args) {
        Log.e(tag, String.format(format, args));
    }

    @Override
    public void e(String tag, Throwable tr, String format, Object... args) {
        Log.e(tag, String.format(format, args), tr);
    }
}
