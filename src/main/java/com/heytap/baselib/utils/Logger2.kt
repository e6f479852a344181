package com.heytap.baselib.utils

import android.util.Log

/**
 * Log of the base utilities: warnings with an optional cause, under one tag unless given.
 */
internal object Logger2 {
    private const val TAG = "BaseLib"

    fun w(tag: String = TAG, message: String = "", cause: Throwable? = null) {
        Log.w(tag, message, cause)
    }
}
