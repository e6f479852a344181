/*
 * Defines the logging backend that Logger2 forwards to, with a format form and a lazy-message form
 * for each level.
 */
package tv.athena.util.log

interface LogImpl {
    fun v(tag: String, format: String, vararg args: Any)
    fun v(tag: String, message: () -> Any?)
    fun i(tag: String, format: String, vararg args: Any)
    fun i(tag: String, message: () -> Any?)
    fun d(tag: String, format: String, vararg args: Any)
    fun d(tag: String, message: () -> Any?)
    fun w(tag: String, format: String, vararg args: Any)
    fun w(tag: String, message: () -> Any?)
    /**
     * The error parameter comes before the varargs, so format arguments follow it.
     */
    fun e(tag: String, format: String, error: Throwable? = null, vararg args: Any)
    fun e(tag: String, message: () -> Any?, error: Throwable? = null)
}
