/*
 * Routes each log call to Android logcat and to LogWriter. Logcat output depends only on a
 * per-instance flag that starts from AppContext and can be changed at runtime through
 * logcatVisible. Writer output for verbose, debug and info is filtered against LogConfig.logLevel,
 * while warn and error always reach the writer. Every level has three overloads: a lazy lambda, a
 * format template with arguments, and a plain string. Each writer call passes two empty strings, a
 * zero and the calling thread's id ahead of the message.
 */
package tv.athena.klog.hide.impl

import android.util.Log
import tv.athena.klog.api.ILog
import tv.athena.klog.api.LogLevel
import tv.athena.klog.hide.writer.LogWriter
import tv.athena.util.AppContext
import tv.athena.util.format.StringFormatter

/**
 * description ：把日志打印在logcat上并交给写入器的打印器
 */
internal class LogcatLogger : ILog {

    /**
     * 可以动态设置是否打印Logcat
     */
    private var logcatEnabled = AppContext.isLogcatVisible

    /**
     * 判断输出等级的的工具代码
     */
    private fun Int.shouldLog() = if (this == LogLevel.LEVEL_VERBOSE) {
        // Verbose passes only when the configured level is at or below LEVEL_VERBOSE, so
        // configuring LEVEL_DEBUG drops verbose from the writer.
        LogConfig.logLevel <= LogLevel.LEVEL_VERBOSE
    } else if (this == LogLevel.LEVEL_DEBUG) {
        LogConfig.logLevel <= LogLevel.LEVEL_DEBUG
    } else {
        // Any level other than verbose or debug passes unless it is LEVEL_INFO and the configured
        // level is above LEVEL_INFO.
        this != LogLevel.LEVEL_INFO || LogConfig.logLevel <= LogLevel.LEVEL_INFO
    }

    /**
     * 动态设置是否打印Logcat
     */
    override fun logcatVisible(visible: Boolean) {
        // Only the logcat branch reads this flag, so turning it off leaves writer output
        // unchanged.
        this.logcatEnabled = visible
    }

    override fun v(tag: String, message: () -> Any) {
        // When both branches run, the lambda is invoked twice, so its side effects repeat and the
        // two outputs may differ.
        if (logcatEnabled) Log.v(tag, message().toString())
        // The lambda is still evaluated here when logcat is off, provided the level check passes.
        if (LogLevel.LEVEL_VERBOSE.shouldLog()) LogWriter.v(tag, "", "", 0, Thread.currentThread().id, "${message()}")
    }

    override fun v(tag: String, format: String, vararg args: Any) {
        // The template is formatted separately for each sink, so formatting runs twice when both
        // branches are taken.
        if (logcatEnabled) Log.v(tag, StringFormatter.formatCompat(format, *args))
        if (LogLevel.LEVEL_VERBOSE.shouldLog()) LogWriter.v(tag, "", "", 0, Thread.currentThread().id, StringFormatter.formatCompat(format, *args))
    }

    override fun v(tag: String, message: String) {
        if (logcatEnabled) Log.v(tag, message)
        if (LogLevel.LEVEL_VERBOSE.shouldLog())
            LogWriter.v(tag, "", "", 0, Thread.currentThread().id, message)
    }

    /**
     * The logcat and writer branches are independent, so a debug line can go to one sink without
     * the other.
     */
    override fun d(tag: String, message: () -> Any) {
        if (logcatEnabled) Log.d(tag, message().toString())
        if (LogLevel.LEVEL_DEBUG.shouldLog()) LogWriter.d(tag, "", "", 0, Thread.currentThread().id, "${message()}")
    }

    override fun d(tag: String, format: String, vararg args: Any) {
        if (logcatEnabled) Log.d(tag, StringFormatter.formatCompat(format, *args))
        if (LogLevel.LEVEL_DEBUG.shouldLog()) LogWriter.d(tag, "", "", 0, Thread.currentThread().id, StringFormatter.formatCompat(format, *args))
    }

    override fun d(tag: String, message: String) {
        if (logcatEnabled) Log.d(tag, message)
        if (LogLevel.LEVEL_DEBUG.shouldLog())
            LogWriter.d(tag, "", "", 0, Thread.currentThread().id, message)
    }

    override fun i(tag: String, message: () -> Any) {
        if (logcatEnabled) Log.i(tag, message().toString())
        if (LogLevel.LEVEL_INFO.shouldLog()) LogWriter.i(tag, "", "", 0, Thread.currentThread().id, "${message()}")
    }

    override fun i(tag: String, format: String, vararg args: Any) {
        if (logcatEnabled) Log.i(tag, StringFormatter.formatCompat(format, *args))
        if (LogLevel.LEVEL_INFO.shouldLog()) LogWriter.i(tag, "", "", 0, Thread.currentThread().id, StringFormatter.formatCompat(format, *args))
    }

    override fun i(tag: String, message: String) {
        if (logcatEnabled) Log.i(tag, message)
        if (LogLevel.LEVEL_INFO.shouldLog())
            LogWriter.i(tag, "", "", 0, Thread.currentThread().id, message)
    }

    override fun w(tag: String, message: () -> Any) {
        if (logcatEnabled) Log.w(tag, message().toString())
        // Warnings skip the level check, so they are written whatever LogConfig.logLevel holds.
        LogWriter.w(tag, "", "", 0, Thread.currentThread().id, "${message()}")
    }

    override fun w(tag: String, format: String, vararg args: Any) {
        if (logcatEnabled) Log.w(tag, StringFormatter.formatCompat(format, *args))
        LogWriter.w(tag, "", "", 0, Thread.currentThread().id, StringFormatter.formatCompat(format, *args))
    }

    override fun w(tag: String, message: String) {
        if (logcatEnabled) Log.w(tag, message)
        LogWriter.w(tag, "", "", 0, Thread.currentThread().id, message)
    }

    override fun e(tag: String, message: () -> Any, error: Throwable?) {
        // With a non-null error, the lambda overload adds a trailing space and newline after the
        // stack trace, which the other two error overloads do not.
        if (logcatEnabled) Log.e(tag, if (error != null) "${message()} \nException occurs at ${Log.getStackTraceString(error)} \n" else "${message()}")
        // This rebuilds the same text, including a second stack trace capture, instead of reusing
        // the logcat string.
        LogWriter.e(tag, "", "", 0, Thread.currentThread().id, if (error != null) "${message()} \nException occurs at ${Log.getStackTraceString(error)} \n" else "${message()}")
    }

    override fun e(tag: String, format: String, error: Throwable?, vararg args: Any) {
        // The stack trace is appended after formatting, so it is never read as part of the template.
        if (logcatEnabled) Log.e(tag, if (error != null) StringFormatter.formatCompat(format, *args) + " \nException occurs at ${Log.getStackTraceString(error)}" else StringFormatter.formatCompat(format, *args))
        LogWriter.e(tag, "", "", 0, Thread.currentThread().id, if (error != null) StringFormatter.formatCompat(format, *args) + " \nException occurs at ${Log.getStackTraceString(error)}" else StringFormatter.formatCompat(format, *args))
    }

    /**
     * With a null error, the message reaches both sinks unchanged.
     */
    override fun e(tag: String, message: String, error: Throwable?) {
        if (logcatEnabled) Log.e(tag, if (error != null) "$message \nException occurs at ${Log.getStackTraceString(error)}" else message)
        // The writer receives the same combined text as logcat, built again from the message and
        // the stack trace.
        LogWriter.e(tag, "", "", 0, Thread.currentThread().id, if (error != null) "$message \nException occurs at ${Log.getStackTraceString(error)}" else message)
    }
}
