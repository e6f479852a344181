/*
 * Holds one connection's phase timings and remote socket address; copy() builds a new instance
 * whose own TimeStat is filled from this one, while mergeTimeStat overwrites the timings in place
 * and ignores null.
 */
package com.heytap.common.bean

import java.net.InetSocketAddress

/**
 * <p>Description  : 链接、网络请求的一些时间记录.</p>
 */
class ConnectInfo {
    var timeStat: TimeStat = TimeStat()

    var remoteAddress: InetSocketAddress? = null

    fun copy(): ConnectInfo {
        return ConnectInfo().apply {
            this.timeStat.copyFrom(this@ConnectInfo.timeStat)
            this.remoteAddress = this@ConnectInfo.remoteAddress
        }
    }

    fun mergeTimeStat(other: TimeStat?) {
        timeStat.copyFrom(other)
    }

    fun socketAddress(): InetSocketAddress? {
        return remoteAddress
    }

    /**
     * Null when no address is set or the address was never resolved.
     */
    fun getConnectIpAddress(): String? {
        return remoteAddress?.address?.hostAddress
    }
}
