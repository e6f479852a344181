/*
 * Moves non-loopback IPv4 entries ahead of all others without dropping any entry.
 */
package com.heytap.ipswitcher.address

import java.net.Inet4Address
import okhttp3.httpdns.IpInfo

internal class Ipv4FirstStrategy : AddressStrategy {

    override fun parseAddressList(inetAddresses: MutableList<IpInfo>): List<IpInfo> {
        // sortedWith is stable and returns a new list, so the caller's weighted order survives
        // within each group.
        return inetAddresses.sortedWith(Ipv4FirstComparator)
    }

    internal object Ipv4FirstComparator : Comparator<IpInfo> {
        override fun compare(o1: IpInfo, o2: IpInfo): Int {
            val o1Ipv4 = o1.inetAddress is Inet4Address && !(o1.inetAddress!!.isLoopbackAddress)
            val o2Ipv4 = o2.inetAddress is Inet4Address && !(o2.inetAddress!!.isLoopbackAddress)

            // Null, IPv6 and loopback entries rank as not preferred; two entries of the same kind
            // compare equal.
            return if (o2Ipv4 && !o1Ipv4) {
                1
            } else if (o1Ipv4 && !o2Ipv4) {
                -1
            } else {
                0
            }
        }
    }
}
