package com.teldafen.mobile.magnet.core.b

import android.util.Log

/**
 * Log of the login module: lines go to the Logger2 that MagnetClient's option sets, or to logcat
 * while none is set.
 */
class MagnetLog private constructor() {

    @Volatile
    private var logger: Logger2? = null

    fun setLogger(logger: Logger2?) {
        this.logger = logger
    }

    companion object {
        @JvmStatic
        val instance = MagnetLog()

        @JvmStatic
        fun debug(tag: String, msg: String) {
            instance.logger?.debug(tag, msg) ?: Log.d(tag, msg)
        }

        @JvmStatic
        fun info(tag: String, msg: String) {
            instance.logger?.info(tag, msg) ?: Log.i(tag, msg)
        }

        @JvmStatic
        fun error(tag: String, msg: String) {
            instance.logger?.error(tag, msg) ?: Log.e(tag, msg)
        }
    }
}
