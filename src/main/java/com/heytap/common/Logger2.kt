package com.heytap.common

import android.util.Log

/**
 * The network library's logger. A line at or above [logLevel] goes first to the [LogHook], if one
 * is set; when the hook does not take it (returns false) it is written to logcat. The tag gets
 * [tagPrefix] in front when one is given.
 */
class Logger2 @JvmOverloads constructor(
    private var logLevel: LogLevel = LogLevel.LEVEL_WARNING,
    private val tagPrefix: String = ""
) {

    /** Receives each line; returns true when it has handled the line. */
    interface LogHook {
        fun v(tag: String, message: String, throwable: Throwable?, vararg args: Any): Boolean
        fun d(tag: String, message: String, throwable: Throwable?, vararg args: Any): Boolean
        fun i(tag: String, message: String, throwable: Throwable?, vararg args: Any): Boolean
        fun w(tag: String, message: String, throwable: Throwable?, vararg args: Any): Boolean
        fun e(tag: String, message: String, throwable: Throwable?, vararg args: Any): Boolean
    }

    private var logHook: LogHook? = null

    fun setLogHook(hook: LogHook?) {
        logHook = hook
    }

    fun setLogLevel(level: LogLevel) {
        logLevel = level
    }

    fun v(tag: String, message: String, throwable: Throwable? = null, vararg args: Any) =
        print(LogLevel.LEVEL_VERBOSE, tag, message, throwable, args)

    fun d(tag: String, message: String, throwable: Throwable? = null, vararg args: Any) =
        print(LogLevel.LEVEL_DEBUG, tag, message, throwable, args)

    fun i(tag: String, message: String, throwable: Throwable? = null, vararg args: Any) =
        print(LogLevel.LEVEL_INFO, tag, message, throwable, args)

    fun w(tag: String, message: String, throwable: Throwable? = null, vararg args: Any) =
        print(LogLevel.LEVEL_WARNING, tag, message, throwable, args)

    fun e(tag: String, message: String, throwable: Throwable? = null, vararg args: Any) =
        print(LogLevel.LEVEL_ERROR, tag, message, throwable, args)

    fun log(tag: String, message: String) = d(tag, message)

    fun debug(tag: String, message: String) = d(tag, message)

    fun info(tag: String, message: String) = i(tag, message)

    fun warn(tag: String, message: String) = w(tag, message)

    /** The interceptors' request and response lines. */
    fun iv(tag: String, message: String) = v(tag, message)

    fun iImpl(tag: String, message: String, throwable: Throwable? = null) = i(tag, message, throwable)

    fun iResult(tag: String, message: String) = i(tag, message)

    fun iError(tag: String, message: String, throwable: Throwable? = null) = e(tag, message, throwable)

    private fun print(level: LogLevel, tag: String, message: String, throwable: Throwable?, args: Array<out Any>) {
        if (level < logLevel) {
            return
        }
        val fullTag = if (tagPrefix.isEmpty()) tag else "$tagPrefix.$tag"
        val hook = logHook
        if (hook != null) {
            val handled = when (level) {
                LogLevel.LEVEL_VERBOSE -> hook.v(fullTag, message, throwable, *args)
                LogLevel.LEVEL_DEBUG -> hook.d(fullTag, message, throwable, *args)
                LogLevel.LEVEL_INFO -> hook.i(fullTag, message, throwable, *args)
                LogLevel.LEVEL_WARNING -> hook.w(fullTag, message, throwable, *args)
                else -> hook.e(fullTag, message, throwable, *args)
            }
            if (handled) {
                return
            }
        }
        val text = if (args.isEmpty()) message else try {
            String.format(message, *args)
        } catch (e: Exception) {
            message
        }
        when (level) {
            LogLevel.LEVEL_VERBOSE -> Log.v(fullTag, text, throwable)
            LogLevel.LEVEL_DEBUG -> Log.d(fullTag, text, throwable)
            LogLevel.LEVEL_INFO -> Log.i(fullTag, text, throwable)
            LogLevel.LEVEL_WARNING -> Log.w(fullTag, text, throwable)
            else -> Log.e(fullTag, text, throwable)
        }
    }

    companion object {
        /** Logs through [logger] when there is one. */
        @JvmStatic
        fun e(logger: Logger2?, tag: String, message: String) {
            logger?.e(tag, message)
        }
    }
}
