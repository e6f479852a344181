package com.heytap.ipswitcher

import com.heytap.baselib.cloudctrl.CloudConfigCtrl
import com.heytap.nearx.taphttp.core.HeyCenter

/**
 * Switch based on dnsStrategy
 *
 */
interface DnsSwitcher {

    /**
     * Strategy source behind a DnsSwitcher. DnsSwitcherImpl refreshes one domain by calling
     * getStrategyByHost with forceRefresh true and ignoring the result.
     */
    interface StrategyManager{
        /**
         * get the dnsStrategy of the given host
         *
         * @param host the domain you want get dnsStrategy
         * @param forceRefresh whether the strategy of the domain should be refreshed
         *
         * @return server public dnsIp
         */
        fun getStrategyByHost(host: String, forceRefresh: Boolean): String


        /**
         * Mark the ip as failed to connect
         *
         * @param ip the ip which has failed to connect
         */
        fun markIpFailed(ip: String)

        /**
         * get ip weight
         *
         * @param ip the ip to weigh
         */
        fun ipWeight(ip: String):Int

        /**
         * refresh ip strategy
         */
        fun refreshStrategy(): Boolean
    }

    /**
     * bind to a given HeyCenter instance
     */
    fun attach(heytapCenter: HeyCenter)


    /**
     * get dnsStrategy data of the given host
     *
     * @param hostName the host you want get dnsStrategy
     * @return server public address
     */
    fun dnsStrategy(hostName: String): String


    /**
     * refresh the given host dnsStrategy data
     *
     * @param domain the domain you want refresh dnsStrategy data
     */
    fun refreshDns(domain: String): Boolean


    /**
     * refresh all dnsStrategy
     */
    fun refreshAllDns(): Boolean

    /**
     * get ipSwitch statHelper
     */
    fun statHelper(): IpStatHelper?

    /**
     * config ipswitch version data
     */
    fun notifyStrategyVersionUpdated(version: Int)

    /**
     * get ipswitch version
     */
    fun getStrategyVersion(): Map<String, String>?

    companion object DnsSwitcherFactory {
        // The switcher does nothing useful until attach. Before that, dnsStrategy throws
        // IllegalArgumentException, the refresh calls return false and ipWeight gives 0.
        fun create(cloudConfigManager: CloudConfigCtrl): DnsSwitcher {
            return DnsSwitcherImpl(cloudConfigManager)
        }
    }
}
