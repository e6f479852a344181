/*
 * Wraps a connect failure in an ExIOException. The exception carries the IP that was tried and,
 * when the call has a TimeStat in CallStats, its socket and TLS durations.
 */
package com.heytap.okhttp.extension.util

import com.heytap.ExIOException
import okhttp3.Call
import okhttp3.Route
import java.io.IOException

object ConnectExceptionFactory {

    fun buildIOException(exception: Exception, route: Route, call: Call): IOException {
        // The original exception is passed to the wrapper's constructor.
        val ioException = ExIOException(exception)
        val ip = route.socketAddress().address.hostAddress
        ioException.setLastConnectIp(ip)
        val stat = CallStats.getTimeStat(call)
        // Connect timings are added only when the call has a TimeStat.
        if (stat != null) {
            ioException.setConnectTime(stat.socketDuration, stat.tlsDuration)
        }
        return ioException
    }
}
