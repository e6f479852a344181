/*
 * Forwards start and end events for one status code and URL to the shared CommonLogReporter
 * instance.
 */
package com.garvato.core.qos

import com.yy.mobile.perf.CommonLogReporter

open class StatusReporter(private val statusCode: Int, private val url: String) {

    fun start() {
        CommonLogReporter.getInstance().reportStart(statusCode, url)
    }

    /**
     * Java callers also get a no-argument end() overload, which passes "0".
     */
    @JvmOverloads
    fun end(code: String = "0") {
        CommonLogReporter.getInstance().reportEnd(statusCode, url, code)
    }

}
