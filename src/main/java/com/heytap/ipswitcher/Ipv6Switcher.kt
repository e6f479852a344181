/*
 * Defines the IPv6 switching contract and its pluggable config. The factory always wraps the given
 * cloud config controller in an Ipv6SwitcherImpl.
 */
package com.heytap.ipswitcher

import com.heytap.baselib.cloudctrl.CloudConfigCtrl
import com.heytap.nearx.taphttp.core.HeyCenter

/**
 * @Desp Ipv6切换
 */
interface Ipv6Switcher {

    fun init(heyCenter: HeyCenter)

    fun isEnabled(): Boolean

    fun setRetryCount(count: Int)

    fun resolveHost(hostName: String): String

    fun switchDomain(host: String): Boolean

    fun getStatHandler(): StatHandler?


    fun getExtraConfig(): Map<String, String?>?

    interface SwitchConfig {

        fun isIpv6Available(): Boolean

        fun getAddressScore(address: String): Int

        fun markHostFailed(host: String)

        // Ipv6SwitcherImpl passes false for switchIp from resolveHost and true from switchDomain.
        fun resolveAddress(domain: String, switchIp:Boolean): String

    }


    companion object Ipv6SwitcherFactory {
        fun createSwitcher(cloudConfigManager: CloudConfigCtrl): Ipv6Switcher {
            return Ipv6SwitcherImpl(cloudConfigManager)
        }
    }
}
