package tv.athena.util.log

import android.util.Log
import tv.athena.util.format.StringFormatter

object LogFacade {
    /**
     * While this is null, every call goes to android.util.Log, and format strings are filled in by
     * StringFormatter.formatCompat.
     */
    var logger: Logger2? = null

    /**
     * @param tag 日志 tag
     * @param message 输出的日志信息
     */
    @JvmStatic
    fun v(tag: String, message: () -> Any) {
        // Read once into a local so that another thread reassigning logger cannot change it
        // between the null check and the call.
        val aLogger = logger
        // The fallback runs only when logger is null, because the logger call returns Unit. Only
        // that path evaluates the message lambda here.
        aLogger?.v(tag, message) ?: Log.v(tag, message().toString())
    }

    /**
     * @param tag 日志 tag
     * @param format 日志输出格式化的 template
     * @param args 输出参数
     */
    @JvmStatic
    fun v(tag: String, format: String, vararg args: Any) {
        val aLogger = logger
        if (aLogger !== null) {
            aLogger.v(tag, format, *args)
        } else {
            Log.v(tag, StringFormatter.formatCompat(format, *args))
        }
    }

    /**
     * 不带 argument 的日志函数
     * @param tag 日志 tag
     * @param message 日志信息
     */
    @JvmStatic
    fun i(tag: String, message: () -> Any){
        logger?.i(tag, message) ?: Log.i(tag, message().toString())
    }

    /**
     * @param tag 日志 tag
     * @param format 日志输出格式化的 template
     * @param args 输出参数
     */
    @JvmStatic
    fun i(tag: String, format: String, vararg args: Any){
        logger?.i(tag, format, *args) ?: Log.i(tag, StringFormatter.formatCompat(format, *args))
    }

    /**
     * 不带 argument 的日志函数
     * @param tag 日志 tag
     * @param message 日志信息
     */
    @JvmStatic
    fun d(tag: String, message: () -> Any){
        val aLogger = logger
        if (aLogger !== null) {
            aLogger.d(tag, message)
        } else {
            Log.d(tag, message().toString())
        }
    }

    /**
     * @param tag 日志 tag
     * @param format 日志输出格式化的 template
     * @param args 输出参数
     */
    @JvmStatic
    fun d(tag: String, format: String, vararg args: Any){
        val aLogger = logger
        if (aLogger !== null) {
            aLogger.d(tag, format, *args)
        } else {
            Log.d(tag, StringFormatter.formatCompat(format, *args))
        }
    }

    /**
     * 不带 argument 的日志函数
     * @param tag 日志tag
     * @param message 日志信息
     */
    @JvmStatic
    fun w(tag: String, message: () -> Any){
        val aLogger = logger
        if (aLogger !== null) {
            aLogger.w(tag, message)
        } else {
            Log.w(tag, message().toString())
        }
    }

    /**
     * @param tag 日志tag
     * @param format 日志格式化的template
     * @param args 输出参数
     */
    @JvmStatic
    fun w(tag: String, format: String, vararg args: Any){
        val aLogger = logger
        if (aLogger !== null) {
            aLogger.w(tag, format, *args)
        } else {
            Log.w(tag, StringFormatter.formatCompat(format, *args))
        }
    }

    /**
     * 带 stacktrace 的日志函数
     * @param tag 日志tag
     * @param message 日志信息
     * @param error 错误信息
     */
    @JvmStatic
    fun e(tag: String, message: () -> Any, error: Throwable? = null) {
        val aLogger = logger
        if (aLogger !== null) {
            aLogger.e(tag, message, error)
        } else {
            // With an error, the stack trace follows the message, giving "failed \nException
            // occurs at <trace> \n".
            Log.e(tag,
                    if (error !== null)
                        message().toString() + " \nException occurs at " + Log.getStackTraceString(error) + " \n"
                    else message().toString())
        }
    }

    /**
     * 带 stacktrace 的日志函数
     * @param tag 日志tag
     * @param format 日志格式化的template
     * @param error 错误信息
     * @param args 输出参数
     */
    @JvmStatic
    fun e(tag: String, format: String, error: Throwable? = null, vararg args: Any) {
        val aLogger = logger
        if (aLogger !== null) {
            aLogger.e(tag, format, error, *args)
        } else {
            // The stack trace is appended after args are substituted into the template.
            Log.e(tag,
                    if (error !== null)
                        StringFormatter.formatCompat(format, *args) + " \nException occurs at " + Log.getStackTraceString(error)
                    else StringFormatter.formatCompat(format, *args))
        }
    }


}
