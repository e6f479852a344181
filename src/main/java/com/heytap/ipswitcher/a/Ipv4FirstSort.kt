/*
 * Reorders an address list so non-loopback IPv4 entries come first, dropping none; the comparator
 * splits entries into two groups, and the stable sortedWith keeps input order within each group.
 */
package com.heytap.ipswitcher.a

import java.net.Inet4Address
import okhttp3.httpdns.IpInfo

/**
 * only sort a ip-list and will not strategy the ip-list
 */
class Ipv4FirstSort : IpSortStrategy {
    override fun sort(inetAddresses: List<IpInfo>): List<IpInfo> {
        return inetAddresses.sortedWith(Ipv4Comparator)
    }

    private object Ipv4Comparator : Comparator<IpInfo> {
        override fun compare(first: IpInfo, second: IpInfo): Int {
            return compareInet4(first, second)
        }

        private fun compareInet4(first: IpInfo, second: IpInfo): Int {
            val nonLoopback1 = first.getInetAddress() is Inet4Address &&
                    !first.getInetAddress()!!.isLoopbackAddress
            val nonLoopback2 = second.getInetAddress() is Inet4Address &&
                    !second.getInetAddress()!!.isLoopbackAddress

            return when {
                nonLoopback1.xor(nonLoopback2) -> return if (nonLoopback1) -1 else 1
                else -> 0
            }
        }
    }
}
