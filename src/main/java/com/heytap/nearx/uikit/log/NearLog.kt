package com.heytap.nearx.uikit.log

import android.util.Log

/**
 * The UI kit's log, on android.util.Log under the kit's tags.
 */
object NearLog {

    private const val TAG = "NearX"

    @JvmStatic
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun e(error: Throwable) {
        Log.e(TAG, error.message, error)
    }
}
