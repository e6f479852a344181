/*
 * Android Handler that catches and logs any Throwable thrown while a message is handled, so one
 * failing message or callback leaves the looper running.
 */
package com.yy.mobile.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * A Handler whose message handling errors are logged instead of ending the looper's thread.
 */
public class SafeDispatchHandler extends Handler {

    private static final String TAG = "SafeDispatchHandler";

    public SafeDispatchHandler() {
        // Uses the calling thread's looper, or the main looper when the thread has none.
        super(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    public SafeDispatchHandler(Looper looper) {
        super(looper);
    }

    public SafeDispatchHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (Throwable e) {
            Log.e(TAG, "dispatchMessage error", e);
        }
    }
}
