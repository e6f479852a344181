/*
 * Reads connection timing and address details for a call or response, mostly from the attachInfo
 * on an OkHttp Response. The deprecated call-based getters delegate to CallStats. copyTimeStat
 * moves the ImEventListener timing recorded for a call onto its response, so the response getters
 * can read it afterwards.
 */
package com.heytap.okhttp.extension.stats

import com.heytap.common.bean.TimeStat
import java.net.InetSocketAddress
import okhttp3.Call
import com.heytap.okhttp.extension.util.CallStats
import okhttp3.Response
import okhttp3.internal.connection.StreamAllocation

object ResponseStats {

    @Deprecated("replace by CallFunc")
    fun getTimeStat(call: Call?): TimeStat? {
        return CallStats.getTimeStat(call)
    }

    @Deprecated("replace by CallFunc")
    fun getConnectIpAddress(call: Call): String?{
        // An unknown address is an empty string, not null.
        return CallStats.getConnectIpAddress2(call)
    }

    @JvmStatic
    fun copyTimeStat(from: Call?, response: Response?){
        // Does nothing when the response or its attachInfo is null.
        response?.attachInfo?.apply {
            copyTimeStat(ImEventListener.getTimeStat(from))
        }
    }

    fun getConnectSocketTime(response: Response): Long {
        return response.attachInfo.timeStat.socketTime()
    }

    fun getConnectTlsTime(response: Response): Long {
        return response.attachInfo.timeStat.tlsTime()
    }

    fun socketAddress(response: Response): InetSocketAddress?{
        return response.attachInfo?.socketAddress()
    }

    fun getConnectIpAddress(response: Response): String? {
        return response.attachInfo?.connectIpAddress
    }

    fun getSocketFromStream(stream: StreamAllocation?): InetSocketAddress?{
        // Returns null when the stream, its connection or its route is missing.
        return stream?.connection()?.route()?.socketAddress()
    }
}
