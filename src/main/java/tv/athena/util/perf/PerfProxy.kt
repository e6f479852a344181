/*
 * Contract for reporting the start and end of HTTP and yyp requests; httpEnd takes an Int id like
 * the one httpStart returns.
 */
package tv.athena.util.perf

interface PerfProxy {

    fun httpStart(scode: Int, uri: String): Int

    fun httpEnd(scode: Int, id: Int, respCode: String)

    fun yypStart(scode: Int, uri: String, reqContext: String)

    fun yypEnd(scode: Int, reqContext: String, respCode: String)
}
