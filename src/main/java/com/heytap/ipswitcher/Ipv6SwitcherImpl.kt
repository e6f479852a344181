/*
 * Switches address strategies by delegating to a SwitchConfig that exists only after init. init
 * installs a StrategyInterceptor, registers this object as a HeyCenter event listener, and creates
 * a SwitchConfigImpl and a StatHandler. Until then, the methods backed by the config return false,
 * 0 or null, or throw. Connection-failure events mark the failed address on the config and are
 * reported through the stat handler.
 */
package com.heytap.ipswitcher

import com.heytap.baselib.cloudctrl.CloudConfigCtrl
import com.heytap.common.Event
import com.heytap.common.listener.EventCall
import com.heytap.common.listener.EventListener
import com.heytap.ipswitcher.config.SwitchConfigImpl
import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import com.heytap.nearx.taphttp.statitics.StatisticCallback
import java.net.InetSocketAddress

/**
 * @Desp Ipv6开关
 */
class Ipv6SwitcherImpl(val cloudConfigCtrl: CloudConfigCtrl) : EventListener, Ipv6Switcher {

    private var config: Ipv6Switcher.SwitchConfig? = null

    override fun setRetryCount(count: Int) {
        // Retry counts and extra config are reachable only when the config is a SwitchConfigImpl;
        // otherwise the call is ignored or null is returned.
        if (config is SwitchConfigImpl) {
            (config as SwitchConfigImpl).setRetryCount(count)
        }
    }

    override fun getExtraConfig(): Map<String, String?>? {
        return if (config is SwitchConfigImpl) (config as SwitchConfigImpl).getExtraConfig() else null
    }

    override fun init(heytapCenter: HeyCenter) {
        heytapCenter.addLookupInterceptors(StrategyInterceptor(this, heytapCenter.logger))
        heytapCenter.registerEvent(this)
        this.config = SwitchConfigImpl(heytapCenter, cloudConfigCtrl)

        val statisticCallback =
            heytapCenter.getComponent(StatisticCallback::class.java)
        statHandler = StatHandler(heytapCenter.context, HttpStatHelper.APP_CODE, statisticCallback, heytapCenter.logger)
    }

    private lateinit var statHandler: StatHandler

    fun setConfig(config: Ipv6Switcher.SwitchConfig) {
        // 保留接口，不替换当前配置
    }

    override fun getStatHandler(): StatHandler? {
        return statHandler
    }

    override fun isEnabled(): Boolean {
        return config?.isIpv6Available() ?: false
    }

    fun getAddressScore(address: String): Int {
        // An empty address scores 0 without consulting the config.
        if (address.isEmpty()) {
            return 0
        }
        return config?.getAddressScore(address) ?: 0
    }

    override fun resolveHost(hostName: String): String {
        return config?.resolveAddress(hostName, false)
            ?: throw IllegalArgumentException("make sure you have initialize ipv6 switcher instance")
    }

    /**
     * The address returned by resolveAddress is discarded, so the result is true whenever a config
     * exists.
     */
    override fun switchDomain(domain: String): Boolean {
        return config?.let {
            it.resolveAddress(domain, true)
            true
        } ?: false
    }

    override fun onEvent(event: Event, call: EventCall, vararg obj: Any) {
        when (event) {
            Event.CONNECTION_FAILED -> {
                // Only an InetSocketAddress as the first argument is handled; an unresolved
                // address is passed on as an empty string.
                if (obj.isEmpty() || obj.get(0) !is InetSocketAddress) return

                val address = obj.get(0) as InetSocketAddress
                val addrStr = address.address?.hostAddress ?: ""
                config?.markHostFailed(addrStr)
                statHandler.reportEvent(
                    "10002",
                    Pair("host", address.address?.hostName ?: ""),
                    Pair("address", addrStr)
                )
            }
            else -> {}
        }
    }

}
