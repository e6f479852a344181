package com.heytap.ipswitcher.a

import java.net.Inet4Address
import okhttp3.httpdns.IpInfo

/**
 * only keep the ipv4 addresses that are not loop back addresses
 */
class Ipv4Filter : IpSortStrategy {
    override fun sort(inetAddresses: List<IpInfo>): List<IpInfo> {
        return ArrayList<IpInfo>().apply {
            inetAddresses.forEach {
                // Keeps input order and drops IPv4 loopback, IPv6 and null addresses, so the
                // result can be empty.
                if (it.getInetAddress() is Inet4Address && !it.getInetAddress()!!.isLoopbackAddress) {
                    add(it)
                }
            }
        }
    }
}
