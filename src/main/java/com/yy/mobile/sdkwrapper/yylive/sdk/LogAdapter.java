/*
 * Bridges the ILogger interface into MLog: each level calls the MLog method of the same name,
 * passing the tag first and the message second, with no filtering or reformatting.
 */
package com.yy.mobile.sdkwrapper.yylive.sdk;

import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.log.ILogger;

public class LogAdapter implements ILogger {
    @Override
    public void verbose(String s, String s1) {
        MLog.verbose(s, s1);
    }

    @Override
    public void debug(String s, String s1) {
        MLog.debug(s, s1);
    }

    @Override
    public void info(String s, String s1) {
        MLog.info(s, s1);
    }

    @Override
    public void warn(String s, String s1) {
        MLog.warn(s, s1);
    }

    @Override
    public void error(String s, String s1) {
        MLog.error(s, s1);
    }

    /**
     * The throwable is passed through so MLog can record its stack trace.
     */
    @Override
    public void error(String s, String s1, Throwable throwable) {
        MLog.error(s, s1, throwable);
    }
}
