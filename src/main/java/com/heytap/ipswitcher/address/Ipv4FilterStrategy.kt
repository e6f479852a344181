/*
 * Keeps only non-loopback IPv4 entries, in input order, in a new list; entries with a null or IPv6
 * address are dropped, so the result may be empty.
 */
package com.heytap.ipswitcher.address

import java.net.Inet4Address
import okhttp3.httpdns.IpInfo

internal class Ipv4FilterStrategy : AddressStrategy {

    override fun parseAddressList(inetAddresses: MutableList<IpInfo>): List<IpInfo> {
        val inetAddressList = ArrayList<IpInfo>()
        for (inetAddress in inetAddresses) {
            if (inetAddress.inetAddress is Inet4Address && !(inetAddress.inetAddress!!.isLoopbackAddress)) {
                inetAddressList.add(inetAddress)
            }
        }
        return inetAddressList
    }
}
