/*
 * Sends each log level to the installed LogImpl when one is set, and otherwise to Android's Log.
 * In that fallback, format calls go through StringFormatter.formatCompat, and message lambdas are
 * called at once with their result turned into text. The error methods also append the throwable's
 * stack trace.
 */
package tv.athena.util.log

import android.util.Log

import tv.athena.util.format.StringFormatter

object Logger2 {

    /**
     * Setting this back to null makes all later calls use android.util.Log again.
     */
    var mLogImpl: LogImpl? = null

    @JvmStatic
    fun v(tag: String, message: () -> Any?) {

        if (mLogImpl != null) {
            // If another thread clears mLogImpl after the check, the safe call skips the message
            // instead of throwing.
            mLogImpl?.v(tag, message)
        } else {
            // A null result is logged as the text "null".
            Log.v(tag, message().toString())
        }

    }

    @JvmStatic
    fun v(tag: String, format: String, vararg args: Any) {
        if (mLogImpl != null) {
            mLogImpl?.v(tag, format, *args)
        } else {
            Log.v(tag, StringFormatter.formatCompat(format, *args))
        }
    }

    @JvmStatic
    fun i(tag: String, message: () -> Any?) {

        if (mLogImpl != null) {
            mLogImpl?.i(tag, message)
        } else {
            Log.i(tag, message().toString())
        }
    }

    @JvmStatic
    fun i(tag: String, format: String, vararg args: Any) {
        if (mLogImpl != null) {
            mLogImpl?.i(tag, format, *args)
        } else {
            Log.i(tag, StringFormatter.formatCompat(format, *args))
        }
    }


    @JvmStatic
    fun d(tag: String, message: () -> Any?) {
        if (mLogImpl != null) {
            mLogImpl?.d(tag, message)
        } else {
            Log.d(tag, message().toString())
        }
    }


    @JvmStatic
    fun d(tag: String, format: String, vararg args: Any) {
        if (mLogImpl != null) {
            mLogImpl?.d(tag, format, *args)
        } else {
            Log.d(tag, StringFormatter.formatCompat(format, *args))
        }
    }


    @JvmStatic
    fun w(tag: String, message: () -> Any?) {
        if (mLogImpl != null) {
            mLogImpl?.w(tag, message)
        } else {
            Log.w(tag, message().toString())
        }
    }


    @JvmStatic
    fun w(tag: String, format: String, vararg args: Any) {
        if (mLogImpl != null) {
            mLogImpl?.w(tag, format, *args)
        } else {
            Log.w(tag, StringFormatter.formatCompat(format, *args))
        }
    }

    @JvmStatic
    fun e(tag: String, message: () -> Any?, error: Throwable? = null) {
        if (mLogImpl != null) {
            mLogImpl?.e(tag, message, error)
        } else {
            // With an error, the text is the message, then a newline, "Exception occurs at" and
            // the stack trace from Log.getStackTraceString, ending in a newline.
            val msg =
                if (error != null) "${message()} \nException occurs at " + Log.getStackTraceString(error) + " \n" else message().toString()
            Log.e(tag, msg)

        }
    }


    @JvmStatic
    fun e(tag: String, format: String, error: Throwable? = null, vararg args: Any) {
        if (mLogImpl != null) {
            mLogImpl?.e(tag, format, error, *args)
        } else {
            // Unlike the lambda form, the stack trace here is not followed by a trailing newline,
            // and without an error only the formatted text is logged.
            val msg =
                if (error != null) StringFormatter.formatCompat(format, *args) + " \nException occurs at " + Log.getStackTraceString(error)
                else StringFormatter.formatCompat(format, *args)
            Log.e(tag, msg)
        }
    }
}
