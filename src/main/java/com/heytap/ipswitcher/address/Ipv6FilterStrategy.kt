/*
 * Keeps only non-loopback IPv6 entries, in input order, in a new list; entries with a null or IPv4
 * address are dropped, so the result may be empty.
 */
package com.heytap.ipswitcher.address

import java.net.Inet6Address
import okhttp3.httpdns.IpInfo

internal class Ipv6FilterStrategy : AddressStrategy {

    override fun parseAddressList(inetAddresses: MutableList<IpInfo>): List<IpInfo> {
        val inetAddressList = ArrayList<IpInfo>()
        for (inetAddress in inetAddresses) {
            if (inetAddress.inetAddress is Inet6Address && !(inetAddress.inetAddress!!.isLoopbackAddress)) {
                inetAddressList.add(inetAddress)
            }
        }
        return inetAddressList
    }
}
