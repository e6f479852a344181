/*
 * Resolves host names through a HeyCenter owned by each instance, feeds it addresses supplied by
 * the caller, and hands IPv6 strategy to an Ipv6Switcher built on a cloud config controller. The
 * first lookup installs a local interceptor and then initialises the switcher. Later calls only
 * pass their arguments through a thread-local before querying HeyCenter. Failure reports go to
 * HeyCenter's dispatcher, and retry counts go to the switcher.
 */
package com.heytap.ipswitcher

import android.content.Context
import com.heytap.baselib.cloudctrl.CloudConfigCtrl
import com.heytap.baselib.cloudctrl.adapter.ModuleInfoReader
import com.heytap.baselib.cloudctrl.device.ApkBuildInfo
import com.heytap.common.Event
import com.heytap.common.bean.DnsResult
import com.heytap.common.bean.DnsType
import com.heytap.common.dns.DnsInterceptor
import com.heytap.ipswitcher.config.ConfigService
import com.heytap.nearx.taphttp.core.HeyCenter
import okhttp3.httpdns.IpInfo
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.atomic.AtomicBoolean

/**
 *
 * @Desp 通过域名获取ip地址
 */
class DnsResolverImpl(
    context: Context,
    val productId: Long,
    val configId: Long,
    val channelId: String = "",
    buildNo: String = ""
) : DnsResolver {

    private val heyCenter = HeyCenter(context)
    /**
     * Although lazy, this is built during construction because the switcher field below reads it.
     */
    private val cloudconfig by lazy {
        val config =
            CloudConfigCtrl.Builder().setProductId(productId).registerServices(
                arrayOf(
                    ConfigService::class.java
                ), object : ModuleInfoReader {
                    // Every registered service reports configId with -1, whatever class is asked
                    // for.
                    override fun readModuleInfo(service: Class<*>): Pair<Long, Int> {
                        return Pair(configId, -1)
                    }
                }
            ).setApkBuildInfo(
                ApkBuildInfo(channelId, buildNo)
            ).build(context.applicationContext)
        config
    }


    private val switcher: Ipv6Switcher = Ipv6Switcher.createSwitcher(cloudconfig)
    private val lookupArgs = ThreadLocal<Pair<String, List<InetAddress>>>()
    private val interceptorAdded = AtomicBoolean(false)
    override fun getExtraConfig(): Map<String, String?>? {
        return switcher.getExtraConfig()
    }

    @Throws(UnknownHostException::class)
    override fun lookup(host: String, list: List<InetAddress>): List<InetAddress> {
        // The interceptor below is created once, so it reads each call's host and addresses from
        // this thread-local instead of capturing them. It uses !!, so the value must be set before
        // heyCenter.lookup.
        lookupArgs.set(Pair(host, list))
        // compareAndSet lets exactly one call see true, so the interceptor and the switcher are
        // set up once per instance.
        val firstLookup = interceptorAdded.compareAndSet(false, true)
        if (firstLookup) heyCenter.addLookupInterceptors(object : DnsInterceptor {
            override fun intercept(chain: DnsInterceptor.Chain): DnsResult {
                val (host, list) = lookupArgs.get()!!
                val builder = DnsResult.Builder(chain.request())
                val newList: MutableList<IpInfo> = ArrayList(list.size)
                for (item in list) {
                    val ipInfo = IpInfo(host, DnsType.TYPE_LOCAL.value())
                    ipInfo.inetAddress = item
                    heyCenter.logger.log(
                        "RealDnsInterceptor",
                        "use default local dns lookup $host:$ipInfo"
                    )
                    newList.add(ipInfo)
                }
                return builder.setIpList(newList).buildDefault()
            }
        })
        // The switcher is initialised only on the first lookup, so its interceptor and config
        // exist from then on and are not added again.
        if (firstLookup) switcher.init(heyCenter)
        val ipInfoList = heyCenter.lookup(host, 80, false, "") {
            emptyList()
        }
        // Entries without an inetAddress are dropped, so the result can be shorter than
        // HeyCenter's list or empty.
        val ipv6List = ArrayList<InetAddress>()
        for (ipInfo in ipInfoList) {
            ipInfo.inetAddress?.let {
                ipv6List.add(it)
            }
        }
        return ipv6List
    }

    override fun reportConnectionFailed(ipAddress: InetAddress) {
        heyCenter.dispatcher().dispatch(Event.CONNECTION_FAILED, EmptyEventCall(), ipAddress)
    }

    /**
     * This has an effect only after the first lookup, because the switcher creates its config in
     * init.
     */
    override fun setRetryCount(count: Int) {
        switcher.setRetryCount(count)
    }


}
