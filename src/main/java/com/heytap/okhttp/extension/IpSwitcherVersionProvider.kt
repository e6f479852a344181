/*
 * Supplies the switcher's strategy version map for the request header, or an empty map when the
 * switcher returns null.
 */
package com.heytap.okhttp.extension

import com.heytap.ipswitcher.DnsSwitcher

internal class IpSwitcherVersionProvider(private val ipSwitcher: DnsSwitcher) :
    () -> Map<String, String> {
    override fun invoke(): Map<String, String> {
        return ipSwitcher.getStrategyVersion() ?: emptyMap()
    }
}
