package com.yy.mobile.crash;

import com.yy.mobile.util.log.Logger3;
import com.yy.sdk.crashreport.CrashLogger;

/**
 * Bridges the crash SDK's logs to the app logger.
 */
class CrashLogBridge implements CrashLogger {
    @Override
    public void v(String s, String msg) {
        // Verbose logs are forwarded only when the logger level lets verbose through.
        if (!Logger3.isLevelAboveVerbose()) {
            Logger3.verbose(s, msg);
        }
    }

    @Override
    public void v(String s, String msg, Throwable throwable) {
        // Only the throwable's toString is appended here, not its stack trace; the same holds for
        // every overload except e with a throwable.
        if (!Logger3.isLevelAboveVerbose()) {
            Logger3.verbose(s, msg + " throwable:" + throwable);
        }
    }

    @Override
    public void d(String s, String msg) {
        // Debug logs are forwarded only in debuggable builds. Info, warn and error are always
        // forwarded.
        if (Logger3.isDebuggable()) {
            Logger3.debug(s, msg);
        }
    }

    @Override
    public void d(String s, String msg, Throwable throwable) {
        if (Logger3.isDebuggable()) {
            Logger3.debug(s, msg + " throwable:" + throwable);
        }
    }

    @Override
    public void i(String s, String msg) {
        Logger3.info(s, msg);
    }

    @Override
    public void i(String s, String msg, Throwable throwable) {
        Logger3.info(s, msg + " throwable:" + throwable);
    }

    @Override
    public void w(String s, String msg) {
        Logger3.warn(s, msg);
    }

    @Override
    public void w(String s, String msg, Throwable throwable) {
        Logger3.warn(s, msg + " throwable:" + throwable);
    }

    @Override
    public void warn(String s, Throwable throwable) {
        Logger3.warn(s, "throwable:" + throwable);
    }

    @Override
    public void e(String s, String msg) {
        Logger3.error(s, msg);
    }

    @Override
    public void e(String s, String msg, Throwable throwable) {
        // The only overload that passes the throwable itself, so its full stack is kept.
        Logger3.errorWithThrowable(s, msg, throwable);
    }
}
