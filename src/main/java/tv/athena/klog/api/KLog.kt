/*
 * Static facade that forwards every call to the ILog held in mLogImpl. @JvmStatic lets Java call
 * KLog.v(...) without INSTANCE. Until mLogImpl is set, calls do nothing and lambda messages are
 * never invoked.
 */
package tv.athena.klog.api

import kotlin.jvm.JvmStatic

object KLog {
    // Log calls are dropped while no implementation is set
    var mLogImpl : ILog? = null

    @JvmStatic
    fun v(tag: String, message: () -> Any) {
        mLogImpl?.v(tag, message)
    }

    @JvmStatic
    fun v(tag: String, format: String, vararg args: Any) {
        // The spread operator passes the original arguments on one by one instead of as a single
        // array.
        mLogImpl?.v(tag, format, *args)
    }

    @JvmStatic
    fun v(tag: String, message: String) {
        mLogImpl?.v(tag, message)
    }

    @JvmStatic
    fun i(tag: String, message: () -> Any) {
        mLogImpl?.i(tag, message)
    }

    @JvmStatic
    fun i(tag: String, format: String, vararg args: Any) {
        mLogImpl?.i(tag, format, *args)
    }

    @JvmStatic
    fun i(tag: String, message: String) {
        mLogImpl?.i(tag, message)
    }

    @JvmStatic
    fun d(tag: String, message: () -> Any) {
        mLogImpl?.d(tag, message)
    }

    @JvmStatic
    fun d(tag: String, format: String, vararg args: Any) {
        mLogImpl?.d(tag, format, *args)
    }

    @JvmStatic
    fun d(tag: String, message: String) {
        mLogImpl?.d(tag, message)
    }

    @JvmStatic
    fun w(tag: String, message: () -> Any) {
        mLogImpl?.w(tag, message)
    }

    @JvmStatic
    fun w(tag: String, format: String, vararg args: Any) {
        mLogImpl?.w(tag, format, *args)
    }

    @JvmStatic
    fun w(tag: String, message: String) {
        mLogImpl?.w(tag, message)
    }

    @JvmStatic
    fun e(tag: String, message: () -> Any, error: Throwable? = null) {
        mLogImpl?.e(tag, message, error)
    }

    /**
     * The implementation's default of null applies as the error.
     */
    @JvmStatic
    fun e(tag: String, message: String) {
        mLogImpl?.e(tag, message)
    }

    /**
     * Lets callers give format arguments without an error: null fills the error slot so the
     * arguments reach the implementation's varargs.
     */
    @JvmStatic
    fun e(tag: String, format: String, vararg args: Any) {
        mLogImpl?.e(tag, format, null, *args)
    }

    @JvmStatic
    fun e(tag: String, format: String, error: Throwable? = null, vararg args: Any) {
        mLogImpl?.e(tag, format, error, *args)
    }
}
