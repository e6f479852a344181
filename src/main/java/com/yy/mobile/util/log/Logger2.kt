/*
 * Wraps MLog in an API that takes messages as lambdas, so text is built only for calls that pass
 * the filter. Each level method forwards to log, which checks shouldLog, runs the lambda,
 * stringifies the result and hands it to write, which picks the MLog call by priority.
 */
package com.yy.mobile.util.log

import android.util.Log

/**
 * By default, VERBOSE and DEBUG pass only when MLog's level allows them. Every other priority
 * always passes.
 */
open class Logger2(private val globalTag: String = "default", private val shouldLog: (priority: Int) -> Boolean = { priority ->
    when (priority) {
        Log.VERBOSE -> !MLog.isLogLevelAboveVerbose()
        Log.DEBUG -> !MLog.isLogLevelAboveDebug()
        else -> true
    }
}) {

    fun v(tag: String = globalTag, message: () -> Any?) {
        log(Log.VERBOSE, tag, message)
    }

    fun i(tag: String = globalTag, message: () -> Any?) {
        log(Log.INFO, tag, message)
    }

    fun d(tag: String = globalTag, message: () -> Any?) {
        log(Log.DEBUG, tag, message)
    }

    fun w(tag: String = globalTag, message: () -> Any?) {
        log(Log.WARN, tag, message)
    }

    fun e(tag: String = globalTag, message: () -> Any?, error: Throwable? = null) {
        log(Log.ERROR, tag, message, error)
    }

    fun errorFrom(tag: String = globalTag, error: Throwable) {
        log(Log.ERROR, tag, { "" }, error)
    }

    fun error(tag: String = globalTag, message: () -> Any?) {
        log(Log.ERROR, tag, message)
    }

    open fun log(priority: Int, tag: String, message: () -> Any?, cause: Throwable? = null) {
        // Checked before message() runs, so a filtered call never evaluates the lambda.
        if (!shouldLog(priority)) return
        // A lambda returning null yields null here, not the string "null".
        val text = message()?.toString()
        write(priority, tag, text, cause)
    }

    protected open fun write(priority: Int, tag: String, message: String?, cause: Throwable?) {
        // The cause reaches MLog only through the else branch, so for VERBOSE, DEBUG, INFO and
        // WARN it is dropped.
        when (priority) {
            Log.VERBOSE -> {
                MLog.verbose(tag, message)
            }
            Log.DEBUG -> {
                MLog.debug(tag, message)
            }
            Log.INFO -> {
                MLog.info(tag, message)
            }
            Log.WARN -> {
                MLog.warn(tag, message)
            }
            else -> MLog.error(tag, message, cause)
        }
    }

}
