package com.teldafen.mobile.magnet.core.b

import android.util.Log

/**
 * Log of the login module: lines go to the Logger2 that MagnetClient's option sets, or to logcat
 * while none is set. Every tag is prefixed with the log tag that init sets.
 */
class MagnetLog private constructor() : Logger2 {

    @Volatile
    private var delegate: Logger2? = null

    @Volatile
    private var logTag: String = "Magnet"

    fun setLogger(logger: Logger2?) {
        this.delegate = logger
    }

    fun setLogTag(tag: String) {
        this.logTag = tag
    }

    private fun tagOf(tag: String) = "$logTag-$tag"

    override fun debug(tag: String, msg: String) {
        delegate?.debug(tagOf(tag), msg) ?: Log.d(tagOf(tag), msg)
    }

    override fun info(tag: String, msg: String) {
        delegate?.info(tagOf(tag), msg) ?: Log.i(tagOf(tag), msg)
    }

    override fun error(tag: String, msg: String) {
        delegate?.error(tagOf(tag), msg) ?: Log.e(tagOf(tag), msg)
    }

    companion object {
        @JvmStatic
        val instance = MagnetLog()

        /** The same log, under the names its callers use. */
        @JvmStatic
        val log: Logger2
            get() = instance

        @JvmStatic
        val logger: Logger2
            get() = instance

        fun debug(tag: String, msg: String) {
            instance.debug(tag, msg)
        }

        fun info(tag: String, msg: String) {
            instance.info(tag, msg)
        }

        fun error(tag: String, msg: String) {
            instance.error(tag, msg)
        }
    }
}
