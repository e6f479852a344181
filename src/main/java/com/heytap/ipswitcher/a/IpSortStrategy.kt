package com.heytap.ipswitcher.a

import okhttp3.httpdns.IpInfo

/**
 * Sort a ip-list, the strategy is defined by ip
 * address strategy,that is: ipv6 only, ipv4 only, ipv4 first, ipv6 first.
 * The strategy can sort a list and also filter a ip list.
 */
interface IpSortStrategy {

    /**
     * May return the input list itself or a new, possibly shorter list, so callers copy before
     * mutating.
     */
    fun sort(inetAddresses: List<IpInfo>): List<IpInfo>

    object StrategyFactory {
        fun forStrategy(strategy: String): IpSortStrategy {
            // DEFAULT and any unmatched string, including empty, fall back to IdentitySort.
            return when (strategy) {
                StrategyNames.ipv6First -> Ipv6FirstSort()
                StrategyNames.ipv4First -> Ipv4FirstSort()
                StrategyNames.ipv6Only -> Ipv6Filter()
                StrategyNames.ipv4Only -> Ipv4Filter()
                else -> IdentitySort()
            }
        }
    }

    /**
     * Setters are private, so these names are read-only outside the companion.
     */
    companion object StrategyNames {
        var ipv6First = "ipv6_first"
            private set
        var ipv4First = "ipv4_first"
            private set
        var ipv6Only = "ipv6_only"
            private set
        var ipv4Only = "ipv4_only"
            private set
        var DEFAULT = "default"
            private set
    }
}
