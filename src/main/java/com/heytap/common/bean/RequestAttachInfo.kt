/*
 * Carries per-request options: timeouts kept as int milliseconds, retry holders, tri-state
 * configs, flags and a target IP. Timeout setters validate and convert through convertTimeout.
 * copy() takes the timeouts, configs and retry switch, while copyFrom() takes only the retry
 * counts and proxy retry status.
 */
package com.heytap.common.bean

import java.util.concurrent.TimeUnit

data class RequestAttachInfo(
    private var targetIp: String = ""
) {
    var connectTimeout: Int = 0
    var readTimeout: Int = 0
    var writeTimeout: Int = 0

    /**
     * The retry holders are val, so copyFrom mutates their fields in place instead of replacing
     * the objects.
     */
    val connectRetry = RetryCount(0)
    val dnsRetry = RetryLimit(0)
    val proxyRetry = RetryStatus(0)

    var flag: Int = 0

    var isRetryEnabled = true
    var isCacheEnabled = true

    var dnsConfig: BoolConfig = BoolConfig.NONE
    var redirectConfig: BoolConfig = BoolConfig.NONE
    var sslConfig: BoolConfig = BoolConfig.NONE

    fun setTargetIp(ip: String) {
        targetIp = ip
    }

    fun getTargetIp(): String {
        return targetIp
    }

    fun setConnectTimeout(timeout: Long, unit: TimeUnit) {
        connectTimeout = convertTimeout(timeout, unit)
    }

    fun setReadTimeout(timeout: Long, unit: TimeUnit) {
        readTimeout = convertTimeout(timeout, unit)
    }

    fun setWriteTimeout(timeout: Long, unit: TimeUnit) {
        writeTimeout = convertTimeout(timeout, unit)
    }

    /**
     * 将超时时间转换为整形
     */
    private fun convertTimeout(timeout: Long, timeUnit: TimeUnit?): Int {
        // Rejects negative input, results above Int.MAX_VALUE, and positive input that truncates
        // to zero; e.g. 500 MICROSECONDS gives millis 0 and throws, while 0 in any unit yields 0
        // and 3 SECONDS yields 3000.
        require(timeout >= 0) { "timeout < 0" }
        require(timeUnit != null) { "unit == null" }
        val millis = timeUnit.toMillis(timeout)
        require(millis <= Int.MAX_VALUE) { "Timeout too large." }
        require(!(millis == 0L && timeout > 0)) { "Timeout too small." }
        return millis.toInt()
    }

    fun copy(): RequestAttachInfo {
        // targetIp, flag, isCacheEnabled and the retry holders stay at their defaults in the new
        // instance.
        return RequestAttachInfo("").apply {
            connectTimeout = this@RequestAttachInfo.connectTimeout
            readTimeout = this@RequestAttachInfo.readTimeout
            writeTimeout = this@RequestAttachInfo.writeTimeout
            sslConfig = this@RequestAttachInfo.sslConfig
            redirectConfig = this@RequestAttachInfo.redirectConfig
            dnsConfig = this@RequestAttachInfo.dnsConfig
            isRetryEnabled = this@RequestAttachInfo.isRetryEnabled
        }
    }

    fun copyFrom(other: RequestAttachInfo?) {
        if (null != other) {
            dnsRetry.retryTime = other.dnsRetry.retryTime
            connectRetry.retryTime = other.connectRetry.retryTime
            proxyRetry.retryTime = other.proxyRetry.retryTime
            proxyRetry.isRetryStatus = other.proxyRetry.isRetryStatus
        }
    }
}
