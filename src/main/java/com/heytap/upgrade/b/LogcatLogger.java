/*
 * Writes to Android Logcat at debug, info or warn level, but only when the always flag is true;
 * when it is false, the message is dropped silently.
 */
package com.heytap.upgrade.b;

import android.util.Log;

/**
 * A simple logger for {@link Logger2} based on Logcat
 */
public class LogcatLogger implements Logger2{

    @Override
    public void debug(String tag, String msg, boolean always) {
        if (always) {
            Log.d(tag, msg);
        }
    }

    @Override
    public void info(String tag, String msg, boolean always) {
        if (always) {
            Log.i(tag, msg);
        }
    }

    @Override
    public void warn(String tag, String msg, boolean always) {
        if (always) {
            Log.w(tag, msg);
        }
    }

}
