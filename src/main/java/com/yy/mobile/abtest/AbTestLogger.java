/*
 * Adapts the Logger2 interface to MLog: each level method passes its tag, text and, for the
 * three-argument error, the throwable to the MLog call of the same level, and getInstance hands
 * out one shared instance.
 */
package com.yy.mobile.abtest;

import com.yy.abtest.Logger2;
import com.yy.mobile.util.log.MLog;

public class AbTestLogger implements Logger2 {
    private static AbTestLogger instance;

    // 单例模式
    public static AbTestLogger getInstance() {
        // Built on the first call; every later call returns that same object.
        if (instance == null) {
            instance = new AbTestLogger();
        }

        return instance;
    }

    @Override
    public void verbose(String tag, String txt) {
        MLog.verbose(tag, txt);
    }

    @Override
    public void debug(String tag, String txt) {
        MLog.debug(tag, txt);
    }

    @Override
    public void info(String tag, String txt) {
        MLog.info(tag, txt);
    }

    @Override
    public void warn(String tag, String txt) {
        MLog.warn(tag, txt);
    }

    @Override
    public void error(String tag, String txt) {
        MLog.error(tag, txt);
    }

    @Override
    public void error(String tag, String txt, Throwable throwable) {
        MLog.error(tag, txt, throwable);
    }
}
