/*
 * Resolves a host through HeyCenter's lookup chain, seeding that chain with the addresses the
 * caller already got from system DNS. filterIPList stores host and list in a ThreadLocal, and on
 * its first call only, installs a lookup interceptor that turns the stored list into a DnsResult,
 * then attaches the DnsSwitcher, which adds its own strategy interceptor and failure listener.
 * markIpFailed sends a failed address as a CONNECTION_FAILED event through heyCenter's dispatcher
 * to the registered listeners. The cloud config is built from productId, configId, channelId and
 * buildNo.
 */
package com.heytap.ipswitcher

import android.content.Context
import com.heytap.baselib.cloudctrl.CloudConfigCtrl
import com.heytap.baselib.cloudctrl.adapter.ModuleInfoProvider
import com.heytap.baselib.cloudctrl.device.BuildInfo
import com.heytap.common.Event
import com.heytap.common.api.EventCall
import com.heytap.common.bean.DnsResult
import com.heytap.common.bean.DnsType
import com.heytap.common.interceptor.Interceptor2
import com.heytap.ipswitcher.config.ConfigModule
import com.heytap.nearx.taphttp.core.HeyCenter
import okhttp3.httpdns.IpInfo
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Base on ipv6 switcher implement
 *
 */
class IpSwitcherImpl(
    context: Context,
    val productId: Long,
    val configId: Long,
    val channelId: String = "",
    buildNo: String = ""
) :
    IpSwitcher {

    private val cloudconfig: CloudConfigCtrl by lazy {
        CloudConfigCtrl.Builder()
            .productId(productId)
            .defaultModule(arrayOf(ConfigModule::class.java), object : ModuleInfoProvider {
                override fun moduleInfo(service: Class<*>): Pair<Long, Int> {
                    // Every requested module maps to configId, paired with -1.
                    return Pair<Long, Int>(configId, -1)
                }

            })
            .setBuildInfo(BuildInfo(channelId,buildNo))
            .build(context.applicationContext)
    }
    private val heyCenter: HeyCenter = HeyCenter(context)
    private val dnsSwitcher: DnsSwitcher = DnsSwitcher.create(cloudconfig)
    /**
     * Kept per thread so concurrent filterIPList calls do not overwrite each other's host and
     * list; the interceptor reads them back with get().
     */
    private val filterArgs = ThreadLocal<Pair<String, List<InetAddress>>>()
    private val interceptorAdded = AtomicBoolean(false)

    override fun markIpFailed(ipAddress: InetAddress) {
        heyCenter.dispatcher().onEvent(
            Event.CONNECTION_FAILED,
            NullEventCall(),
            ipAddress
        )

    }

    override fun notifyStrategyVersionUpdated(version: Int) {
        dnsSwitcher.notifyStrategyVersionUpdated(version)
    }

    override fun getStrategyVersion(): Map<String, String>? {
        return dnsSwitcher.getStrategyVersion()
    }

    @Throws(UnknownHostException::class)
    override fun filterIPList(host: String, list: List<InetAddress>): List<InetAddress> {
        filterArgs.set(Pair(host, list))
        // compareAndSet lets exactly one call, even among racing threads, install the interceptor
        // and attach the switcher; attaching twice would register the strategy interceptor and
        // event listener twice.
        val firstLookup = interceptorAdded.compareAndSet(false, true)
        if (firstLookup) heyCenter.addLookupInterceptors(object : Interceptor2 {
            override fun intercept(chain: Interceptor2.Chain): DnsResult {
                // These names shadow the method parameters and come from the stored pair, not from
                // the chain's request.
                val (host, list) = filterArgs.get()!!
                val dnsResultBuilder = DnsResult.Builder(chain.request())
                val array = list.map { addr ->
                    IpInfo(host, DnsType.TYPE_LOCAL.value()).apply {
                        inetAddress = addr
                        heyCenter.logger.d(
                            "RealDnsInterceptor",
                            "use default local dns lookup $host:$this"
                        )
                    }
                }
                return dnsResultBuilder.ipList(array.toMutableList())
                    .build()
            }

        })
        // Attaching registers the strategy interceptor and the CONNECTION_FAILED listener on
        // heyCenter before the first lookup runs.
        if (firstLookup) dnsSwitcher.attach(heyCenter)

        // The trailing lambda returns an empty list; entries that come back without an inetAddress
        // are dropped by mapNotNull.
        val lookup = (heyCenter.lookup(host, 80, false, "") { emptyList() })
        return lookup.mapNotNull { it.inetAddress }
    }


    /**
     * Stands in for a real call when the event comes from outside a request: tag returns null for
     * every type.
     */
    class NullEventCall : EventCall {
        override fun <T : Any?> tag(type: Class<out T>): T? {
            return null
        }
    }
}
