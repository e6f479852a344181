/*
 * Routes log calls made through the player library's IY2ALoggers interface into MLog. init()
 * installs one shared instance with Y2ALoggers.setLoggers, after which each level method passes
 * tag and text straight to the matching MLog level.
 */
package com.yy.mobile.log;

import com.yy.mobile.util.log.MLog;
import com.yy.y2aplayerandroid.log.IY2ALoggers;
import com.yy.y2aplayerandroid.log.Y2ALoggers;

public class Y2ALoggerBridge implements IY2ALoggers {

    private static IY2ALoggers sLoggers = new Y2ALoggerBridge();

    public static void init() {
        Y2ALoggers.setLoggers(sLoggers);
    }

    @Override
    public void d(String tag, String text) {
        MLog.debug(tag, text);
    }

    @Override
    public void v(String tag, String text) {
        MLog.verbose(tag, text);
    }

    @Override
    public void i(String tag, String text) {
        MLog.info(tag, text);
    }

    @Override
    public void w(String tag, String text) {
        MLog.warn(tag, text);
    }

    @Override
    public void e(String tag, String text) {
        MLog.error(tag, text);
    }
}
