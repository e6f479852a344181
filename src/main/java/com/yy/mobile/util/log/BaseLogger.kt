/*
 * Filters log calls by Android priority and forwards the ones that pass to MLog. Each level
 * shortcut calls log, which checks the shouldLog predicate before it evaluates the message lambda,
 * and printLog then routes the result by level to the matching MLog method. Subclasses can
 * override log or printLog to change filtering or output.
 */
package com.yy.mobile.util.log

import android.util.Log

/** Message text of an error logged with only a throwable. */
private const val ThrowableMessage = ""

/**
 * Base logger: filters messages by priority and prints them through MLog.
 */
open class BaseLogger(
    private val globalTag: String = "default",
    private val shouldLog: (Int) -> Boolean = { level ->
        // Verbose and debug messages follow the MLog level; other priorities always pass.
        when (level) {
            Log.VERBOSE -> !MLog.isLogLevelAboveVerbose()
            Log.DEBUG -> !MLog.isLogLevelAboveDebug()
            else -> true
        }
    }
) {

    fun v(tag: String = globalTag, message: () -> Any?) = log(Log.VERBOSE, tag, message)
    fun i(tag: String = globalTag, message: () -> Any?) = log(Log.INFO, tag, message)
    fun d(tag: String = globalTag, message: () -> Any?) = log(Log.DEBUG, tag, message)
    fun w(tag: String = globalTag, message: () -> Any?) = log(Log.WARN, tag, message)
    fun e(tag: String = globalTag, message: () -> Any?, error: Throwable? = null) = log(Log.ERROR, tag, message, error)
    fun e(tag: String = globalTag, error: Throwable) = log(Log.ERROR, tag, { ThrowableMessage }, error)
    fun e(tag: String = globalTag, message: () -> Any) = log(Log.ERROR, tag, message)

    open fun log(
        level: Int, tag : String,
        message: () -> Any?,
        error: Throwable? = null
    ) {
        // The message lambda is invoked only inside this check, so message text is never built for
        // a filtered-out level.
        if (shouldLog(level)) {
            val text = message()

            // A null message stays null here rather than turning into the string "null".
            printLog(level, tag, text?.toString(), error)
        }
    }

    protected open fun printLog(level: Int, tag : String, message: String?, error: Throwable?) {
        // Log.ERROR and any unlisted priority, such as Log.ASSERT, fall to MLog.error, the only
        // branch that receives the throwable.
        when (level) {
            Log.INFO -> MLog.info(tag, message)
            Log.DEBUG -> MLog.debug(tag, message)
            Log.WARN -> MLog.warn(tag, message)
            Log.VERBOSE -> MLog.verbose(tag, message)
            else -> MLog.error(tag, message, error)
        }
    }
}
