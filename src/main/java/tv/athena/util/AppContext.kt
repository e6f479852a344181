package tv.athena.util

/**
 * Process-wide switches that the log service reads before its config is applied.
 */
object AppContext {

    @Volatile
    @JvmStatic
    var isLogcatVisible: Boolean = false
}
