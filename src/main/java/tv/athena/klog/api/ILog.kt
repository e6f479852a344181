/*
 * Declares the logging contract: five levels, each taking a lazy lambda, a format string with
 * arguments, or a plain string, with an optional Throwable on error.
 */
package tv.athena.klog.api

interface ILog {
    fun v(tag: String, message: () -> Any)

    fun v(tag: String, format: String, vararg args: Any)

    fun v(tag: String, message: String)

    fun i(tag: String, message: () -> Any)

    fun i(tag: String, format: String, vararg args: Any)

    fun i(tag: String, message: String)

    fun d(tag: String, message: () -> Any)

    fun d(tag: String, format: String, vararg args: Any)

    fun d(tag: String, message: String)

    fun w(tag: String, message: () -> Any)

    fun w(tag: String, format: String, vararg args: Any)

    fun w(tag: String, message: String)

    fun e(tag: String, message: () -> Any, error: Throwable? = null)

    fun e(tag: String, message: String, error: Throwable? = null)

    /**
     * The error parameter comes before the varargs, so a third positional argument binds to error
     * and the format arguments follow it.
     */
    fun e(tag: String, format: String, error: Throwable? = null, vararg args: Any)

    fun logcatVisible(visible: Boolean)
}
