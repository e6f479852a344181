/*
 * Forwards the crash-report SDK's log calls to MLog at the matching level. Verbose output depends
 * on MLog's level, debug output happens only in debuggable builds, and info, warn and error always
 * pass through. Throwables are mostly appended to the message as text.
 */
package com.yy.mobile.crash;

import com.yy.mobile.util.log.MLog;
import com.yy.sdk.crashreport.CrashLogger;

/**
 * Bridges the crash SDK's logs to the app logger.
 */
class CrashLogBridge implements CrashLogger {
    @Override
    public void v(String s, String msg) {
        // Skips verbose messages when MLog's level is set above verbose.
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(s, msg);
        }
    }

    @Override
    public void v(String s, String msg, Throwable throwable) {
        if (!MLog.isLogLevelAboveVerbose()) {
            // String concatenation uses the throwable's toString, so only its class and message
            // reach the log, not its stack frames.
            MLog.verbose(s, msg + " throwable:" + throwable);
        }
    }

    @Override
    public void d(String s, String msg) {
        // Debug messages are dropped entirely in non-debuggable builds.
        if (com.yy.mobile.config.BasicConfig.getInstance().isDebuggable()) {
            MLog.debug(s, msg);
        }
    }

    @Override
    public void d(String s, String msg, Throwable throwable) {
        if (com.yy.mobile.config.BasicConfig.getInstance().isDebuggable()) {
            MLog.debug(s, msg + " throwable:" + throwable);
        }
    }

    @Override
    public void i(String s, String msg) {
        MLog.info(s, msg);
    }

    @Override
    public void i(String s, String msg, Throwable throwable) {
        MLog.info(s, msg + " throwable:" + throwable);
    }

    @Override
    public void w(String s, String msg) {
        MLog.warn(s, msg);
    }

    @Override
    public void w(String s, String msg, Throwable throwable) {
        MLog.warn(s, msg + " throwable:" + throwable);
    }

    @Override
    public void warn(String s, Throwable throwable) {
        MLog.warn(s, "throwable:" + throwable);
    }

    @Override
    public void e(String s, String msg) {
        MLog.error(s, msg);
    }

    @Override
    public void e(String s, String msg, Throwable throwable) {
        // The only overload that hands the Throwable object itself to MLog instead of its string
        // form.
        MLog.error(s, msg, throwable);
    }
}
