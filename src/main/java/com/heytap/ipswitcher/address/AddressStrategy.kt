package com.heytap.ipswitcher.address

import com.heytap.ipswitcher.a.IpSortStrategy
import okhttp3.httpdns.IpInfo

/**
 * Orders or filters the addresses of one host by its DNS strategy (ipv4/ipv6 first or only).
 */
internal interface AddressStrategy {
    fun parseAddressList(inetAddresses: MutableList<IpInfo>): List<IpInfo>

    /**
     * Picks the strategy by its name; an unknown or empty name passes the list through.
     */
    class Factory {
        fun createStrategy(strategy: String): AddressStrategy = when (strategy) {
            IpSortStrategy.ipv6First -> Ipv6FirstStrategy()
            IpSortStrategy.ipv4First -> Ipv4FirstStrategy()
            IpSortStrategy.ipv6Only -> Ipv6FilterStrategy()
            IpSortStrategy.ipv4Only -> Ipv4FilterStrategy()
            else -> PassThroughStrategy()
        }
    }

    companion object {
        val factory = Factory()
    }
}
