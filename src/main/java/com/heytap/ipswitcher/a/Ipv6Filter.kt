/*
 * Builds a new list of only the non-loopback IPv6 entries, keeping input order.
 */
package com.heytap.ipswitcher.a

import java.net.Inet6Address
import okhttp3.httpdns.IpInfo

class Ipv6Filter : IpSortStrategy {
    override fun sort(inetAddresses: List<IpInfo>): List<IpInfo> {
        return ArrayList<IpInfo>().apply {
            inetAddresses.forEach {
                // A null address fails the type check before the assertion runs.
                if (it.getInetAddress() is Inet6Address && !it.getInetAddress()!!.isLoopbackAddress) {
                    add(it)
                }
            }
        }
    }
}
