/*
 * Reads per-call and per-response connection details. Call timings come from CallStats and are
 * merged into the response's attach info by attachCallInfo. The response getters then read the
 * address and timing values back from that attach info.
 */
package com.heytap.okhttp.extension.util

import com.heytap.common.bean.TimeStat
import kotlin.jvm.JvmStatic
import okhttp3.Call
import okhttp3.Response
import okhttp3.internal.connection.StreamAllocation
import java.net.InetSocketAddress

object ConnectionInfo {

    @Deprecated(message = "replace by CallFunc")
    fun getTimeStat(call: Call?): TimeStat? {
        return CallStats.getTimeStat(call)
    }

    @Deprecated(message = "replace by CallFunc")
    fun getConnectIpAddress4(call: Call): String? {
        // An unknown address is an empty string, not null.
        return CallStats.getConnectIpAddress2(call)
    }

    @JvmStatic
    fun attachCallInfo(call: Call?, response: Response?) {
        // No-op when response or its attach info is null; a null call passes a null TimeStat.
        response?.attachInfo?.mergeTimeStat(CallStats.getTimeStat(call=call))
    }

    /**
     * Returns the socketDuration of the response's TimeStat.
     */
    fun getConnectStartTime(response: Response): Long {
        return response.attachInfo.timeStat.socketDuration
    }

    /**
     * Returns the tlsDuration of the response's TimeStat.
     */
    fun getConnectEndTime(response: Response): Long {
        return response.attachInfo.timeStat.tlsDuration
    }

    fun getSocketAddress(response: Response): InetSocketAddress? {
        // Returns null when the response has no attach info.
        return response.attachInfo?.socketAddress()
    }

    fun getConnectIpAddress3(response: Response): String? {
        return response.attachInfo?.connectIpAddress
    }

    /**
     * Returns null if the allocation, its connection or that connection's route is null.
     */
    fun getRouteSocketAddress(allocation: StreamAllocation?): InetSocketAddress? {
        return allocation?.connection()?.route()?.socketAddress()
    }
}
