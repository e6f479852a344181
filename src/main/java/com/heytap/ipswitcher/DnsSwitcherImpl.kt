/*
 * Adapts a ProductStrategy to the DnsSwitcher contract and to HeyCenter's event stream. attach
 * must run first: it adds a StrategyInterceptor to the lookup chain, subscribes this object to
 * events, and creates the strategy and the stat helper. Before that the strategy is null, so
 * dnsStrategy throws, refreshes return false and ipWeight returns 0. Connection-failure events
 * from the center reach onEvent, which marks the failed IP on the strategy and reports it to the
 * stat helper.
 */
package com.heytap.ipswitcher

import com.heytap.baselib.cloudctrl.CloudConfigCtrl
import com.heytap.common.Event
import com.heytap.common.api.EventCall
import com.heytap.common.api.EventListener
import com.heytap.ipswitcher.config.ProductStrategy
import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import com.heytap.nearx.taphttp.statitics.StatisticCallback
import java.net.InetSocketAddress

class DnsSwitcherImpl(val cloudConfigCtrl: CloudConfigCtrl) : EventListener, DnsSwitcher {

    /**
     * Null until attach sets it; dnsStrategy is the only caller that throws on null instead of
     * falling back.
     */
    private var strategy: DnsSwitcher.StrategyManager? = null

    private lateinit var statHandler: IpStatHelper
    override fun notifyStrategyVersionUpdated(version: Int) {
        (strategy as? ProductStrategy)?.onProductVersionUpdated(version)
    }

    override fun getStrategyVersion(): Map<String, String>? {
        return (strategy as? ProductStrategy)?.productVersion()
    }

    override fun attach(heytapCenter: HeyCenter) {
        heytapCenter.addLookupInterceptors(StrategyInterceptor(this, heytapCenter.logger))
        heytapCenter.registerEvent(this)
        strategy =
            ProductStrategy(
                heytapCenter,
                cloudConfigCtrl
            )


        statHandler = IpStatHelper(
            heytapCenter.context,
            HttpStatHelper.APP_CODE,
            heytapCenter.getComponent(StatisticCallback::class.java),
            heytapCenter.logger
        )

    }

    override fun dnsStrategy(hostName: String): String {
        return (strategy
            ?: throw IllegalArgumentException("make sure you have initialize ipv6 switcher instance"))
            .getStrategyByHost(hostName, false)
    }

    /**
     * The address returned by the forced lookup is discarded; the result is true whenever a
     * strategy exists, whatever the refresh found.
     */
    override fun refreshDns(domain: String): Boolean {
        return strategy?.let {
            it.getStrategyByHost(domain, true)
            return@let true
        } ?: false
    }

    override fun refreshAllDns(): Boolean {
        return strategy?.refreshStrategy() ?: false
    }

    override fun onEvent(event: Event, call: EventCall, vararg obj: Any) {
        when (event) {
            Event.CONNECTION_FAILED -> {
                // Events without arguments, or whose first argument is not an InetSocketAddress,
                // return early with nothing marked or reported.
                val address = obj.takeIf { it.isNotEmpty() && it[0] is InetSocketAddress }
                    ?.let { it[0] as InetSocketAddress } ?: return

                // An unresolved address becomes an empty string, which is still marked and
                // reported.
                val hostAddr = address.address?.hostAddress ?: ""
                strategy?.markIpFailed(hostAddr)

                statHandler.onEvent(
                    "10002",
                    "host" to (address.address?.hostName ?: ""),
                    "address" to hostAddr
                )
            }
            else -> {}
        }
    }

    override fun statHelper(): IpStatHelper? {
        return statHandler
    }

    /**
     * Empty input weighs 0 without asking the strategy.
     */
    fun ipWeight(address: String): Int {
        return if (address.isEmpty()) {
            0
        } else {
            strategy?.ipWeight(address) ?: 0
        }

    }

    fun setIpConfig(config: DnsSwitcher.StrategyManager) {
    }


}
