/*
 * Holds the log-report tag prefix and the report interval, which works out to 1,800,000 ms, or
 * thirty minutes.
 */
package com.heytap.yoli.log

object LogConstants {
    const val logReportTag = "LogReport"

    /**
     * 上报 log 的时间间隔
     */
    private const val reportIntervalMillis = 1 * 30 * 60 * 1000L
}
