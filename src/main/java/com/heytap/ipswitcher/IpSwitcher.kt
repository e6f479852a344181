package com.heytap.ipswitcher

import android.content.Context
import java.net.InetAddress
import java.net.UnknownHostException

/**
 * Switch based on ipv6
 *
 */
interface IpSwitcher {

    /**
     * Mark the ip as failed to connect
     *
     * @param ipAddress the ip which has failed to connect
     */
    fun markIpFailed(ipAddress: InetAddress)


    /**
     * notify the ipv6 strategy version
     *
     */
    fun notifyStrategyVersionUpdated(version: Int)

    /**
     * return the running strategy version
     *
     */
    fun getStrategyVersion(): Map<String, String>?

    /**
     * filter, re rank ip relative to the request url
     * The InetAddress LIST from system DNS.
     *
     * @param host the ultimate access host
     * @param list the address corresponding to the host from system DNS
     *
     * @return the valid address of the host
     */
    @Throws(UnknownHostException::class)
    fun filterIPList(host: String, list: List<InetAddress>): List<InetAddress>

    /**
     * Each call builds a new IpSwitcherImpl with its own HeyCenter and CloudConfigCtrl, so
     * separate instances share no state. channelId and buildNo default to empty strings and go
     * unchanged into the BuildInfo of the cloud config.
     */
    companion object IpSwitcherFactory {
        /**
         * Create [IpSwitcher] instance which is base on ipv6 configured dispatch strategy
         *
         * @param context Android context
         * @param productId product id this sdk used in
         * @param configId ipv6 config service id
         * @param channelId get strategy from this channelId
         * @param buildNo build number passed to the cloud config build info
         *
         * @return [IpSwitcher] instance
         */
        fun create(
            context: Context,
            productId: Long,
            configId: Long,
            channelId: String = "",
            buildNo: String = "",
        ): IpSwitcher = IpSwitcherImpl(context, productId, configId, channelId,buildNo)
    }
}
