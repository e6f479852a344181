/*
 * Moves non-loopback IPv6 entries ahead of all others without dropping any entry.
 */
package com.heytap.ipswitcher.address

import java.net.Inet6Address
import okhttp3.httpdns.IpInfo

internal class Ipv6FirstStrategy : AddressStrategy {

    override fun parseAddressList(inetAddresses: MutableList<IpInfo>): List<IpInfo> {
        // sortedWith is stable and returns a new list, so the caller's weighted order survives
        // within each group.
        return inetAddresses.sortedWith(Ipv6FirstComparator)
    }

    internal object Ipv6FirstComparator : Comparator<IpInfo> {
        override fun compare(o1: IpInfo, o2: IpInfo): Int {
            val o1Ipv6 = o1.inetAddress is Inet6Address && !(o1.inetAddress!!.isLoopbackAddress)
            val o2Ipv6 = o2.inetAddress is Inet6Address && !(o2.inetAddress!!.isLoopbackAddress)

            // Null, IPv4 and loopback entries rank as not preferred; two entries of the same kind
            // compare equal.
            return if (o2Ipv6 && !o1Ipv6) {
                1
            } else if (o1Ipv6 && !o2Ipv6) {
                -1
            } else {
                0
            }
        }
    }
}
