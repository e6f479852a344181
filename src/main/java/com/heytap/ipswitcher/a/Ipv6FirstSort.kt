/*
 * Reorders an address list so non-loopback IPv6 entries come first, dropping none; the comparator
 * splits entries into two groups, and the stable sortedWith keeps input order within each group.
 */
package com.heytap.ipswitcher.a

import java.net.Inet6Address
import okhttp3.httpdns.IpInfo

/**
 * only sort a ip-list, [Inet6Address] that are not loop back addresses come first
 */
class Ipv6FirstSort : IpSortStrategy {
    override fun sort(inetAddresses: List<IpInfo>): List<IpInfo> {
        return inetAddresses.sortedWith(Ipv6Comparator)
    }

    private object Ipv6Comparator : Comparator<IpInfo> {
        override fun compare(first: IpInfo, second: IpInfo): Int {
            return compareInet6(first, second)
        }

        private fun compareInet6(first: IpInfo, second: IpInfo): Int {
            val nonLoop1 = first.getInetAddress() is Inet6Address &&
                    !first.getInetAddress()!!.isLoopbackAddress
            val nonLoop2 = second.getInetAddress() is Inet6Address &&
                    !second.getInetAddress()!!.isLoopbackAddress

            return when {
                nonLoop1.xor(nonLoop2) -> return if (nonLoop1) -1 else 1
                else -> 0
            }
        }
    }
}
