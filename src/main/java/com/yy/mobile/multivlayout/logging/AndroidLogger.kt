/*
 * Implements Logger2 by passing each tag, message and throwable straight to android.util.Log at
 * the matching level.
 */
package com.yy.mobile.multivlayout.logging

import android.util.Log

class AndroidLogger : Logger2 {
    override fun v(TAG: String, msg: String?) {
        Log.v(TAG, msg)
    }

    override fun d(TAG: String, msg: String?) {
        Log.d(TAG, msg)
    }

    override fun i(TAG: String, msg: String?) {
        Log.i(TAG, msg)
    }

    override fun w(TAG: String, msg: String?) {
        Log.w(TAG, msg)
    }

    override fun e(TAG: String, msg: String?) {
        Log.e(TAG, msg)
    }

    override fun e(TAG: String, msg: String?, t: Throwable) {
        Log.e(TAG, msg, t)
    }

    /**
     * With no message of its own, it logs an empty string so only the throwable's stack trace
     * carries content.
     */
    override fun e(TAG: String, t: Throwable) {
        Log.e(TAG, "", t)
    }
}
