/*
 * Forwards Handler messages to a callback that it holds only weakly, so a Handler that keeps this
 * delegate does not keep the callback alive.
 */
package com.heytap.mid_kit.common.utils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class MessageLoopDelegate implements Handler.Callback {
    private final WeakReference<Handler.Callback> mCallbackRef;

    public MessageLoopDelegate(Handler.Callback callback) {
        mCallbackRef = new WeakReference<>(callback);
    }

    @Override
    public boolean handleMessage(Message msg) {
        Handler.Callback callback = mCallbackRef.get();
        if (callback != null) {
            return callback.handleMessage(msg);
        }
        // Once the callback has been collected, messages are reported as unhandled.
        return false;
    }
}
