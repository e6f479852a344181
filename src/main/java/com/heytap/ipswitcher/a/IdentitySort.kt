package com.heytap.ipswitcher.a

import okhttp3.httpdns.IpInfo

class IdentitySort : IpSortStrategy {
    // we do not judge whether an ip is loop back address
    override fun sort(inetAddresses: List<IpInfo>): List<IpInfo> {
        // Returns the same list instance unchanged, loopback addresses included.
        return inetAddresses
    }
}
