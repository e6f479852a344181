/*
 * Static entry point that forwards each HTTP and yyp timing event to the installed PerfProxy and
 * does nothing when none is set.
 */
package tv.athena.util.perf

object PerfReporter {

    /**
     * Stays null until assigned, and while it is null every call below is a no-op.
     */
    var perfProxy: PerfProxy? = null

    @JvmStatic
    fun httpStart(scode: Int, uri: String): Int {
        // Yields -1 as the id when no proxy is installed.
        return perfProxy?.httpStart(scode, uri) ?: -1
    }

    @JvmStatic
    fun httpEnd(scode: Int, id: Int, respCode: String) {
        perfProxy?.httpEnd(scode, id, respCode)
    }

    @JvmStatic
    fun yypStart(scode: Int, uri: String, reqContext: String) {
        perfProxy?.yypStart(scode, uri, reqContext)
    }

    @JvmStatic
    fun yypEnd(scode: Int, reqContext: String, respCode: String) {
        perfProxy?.yypEnd(scode, reqContext, respCode)
    }
}
