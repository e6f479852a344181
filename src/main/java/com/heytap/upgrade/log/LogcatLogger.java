/*
 * Logger2 implementation that writes to Android logcat at debug, info or warn level, and drops the
 * message whenever printLog is false.
 */
package com.heytap.upgrade.log;

import android.util.Log;

public class LogcatLogger implements Logger2 {

    @Override
    public void d(String TAG, String s, boolean printLog) {
        if (printLog) {
            Log.d(TAG, s);
        }
    }

    @Override
    public void i(String TAG, String s, boolean printLog) {
        if (printLog) {
            Log.i(TAG, s);
        }
    }

    @Override
    public void w(String TAG, String s, boolean printLog) {
        if (printLog) {
            Log.w(TAG, s);
        }
    }
}
