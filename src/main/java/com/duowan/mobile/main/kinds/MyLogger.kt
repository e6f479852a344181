/*
 * Default ILogger that writes each level straight to android.util.Log, using the same tag and
 * message.
 */
package com.duowan.mobile.main.kinds

import android.util.Log

class MyLogger : ILogger {
    override fun v(tag: String, msg: String?) {
        Log.v(tag, msg)
    }

    override fun d(tag: String, msg: String?) {
        Log.d(tag, msg)
    }

    override fun i(tag: String, msg: String?) {
        Log.i(tag, msg)
    }

    override fun w(tag: String, msg: String?) {
        Log.w(tag, msg)
    }

    override fun e(tag: String, msg: String?) {
        Log.e(tag, msg)
    }

    override fun e(tag: String, msg: String?, t: Throwable) {
        Log.e(tag, msg, t)
    }

    override fun e(tag: String, t: Throwable) {
        // Passes an empty message so the throwable overload of Log.e can carry t.
        Log.e(tag, "", t)
    }
}
