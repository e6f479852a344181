/*
 * Returns the input list itself, unfiltered and in its existing order.
 */
package com.heytap.ipswitcher.address

import okhttp3.httpdns.IpInfo

internal class PassThroughStrategy: AddressStrategy {
    override fun parseAddressList(inetAddresses: MutableList<IpInfo>): List<IpInfo> {
        return inetAddresses
    }
}
