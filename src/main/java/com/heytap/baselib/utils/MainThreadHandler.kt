package com.heytap.baselib.utils

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * Runs each message's Runnable object on the main thread.
 */
internal class MainThreadHandler : Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: Message) {
        (msg.obj as? Runnable)?.run()
    }
}
