/*
 * Applies the host's address strategy to a DNS lookup result after the chain has resolved it.
 * intercept looks up the host's strategy string from the switcher center, shuffles the addresses
 * by weight, then lets the matching AddressStrategy filter or reorder them. The rebuilt result
 * carries the strategy object and code 100, or 120 when the strategy is empty or no address is
 * left; statistics events record both miss cases.
 */
package com.heytap.ipswitcher

import com.heytap.common.Logger2
import com.heytap.common.bean.DnsResult
import com.heytap.common.interceptor.Interceptor2
import com.heytap.ipswitcher.address.AddressStrategy
import java.net.UnknownHostException
import java.util.Random
import kotlin.math.max
import okhttp3.httpdns.IpInfo

internal class StrategyInterceptor(
        val ipSwitcherCenter: DnsSwitcherImpl,
        val logger: Logger2? = null
) : Interceptor2 {

    private val TAG = "StrategyInterceptor"
    private val defaultCode = 120

    @Throws(UnknownHostException::class)
    override fun intercept(chain: Interceptor2.Chain): DnsResult {
        val request = chain.request()
        // Resolution happens first, so the strategy only reshapes addresses that were already
        // produced.
        val dnsResult = chain.proceed(request)
        val strategy = ipSwitcherCenter.dnsStrategy(request.host)
        // An empty strategy is reported as unknown and yields 120, yet createStrategy still
        // receives it.
        var code = if (strategy.isEmpty()) {
            ipSwitcherCenter.statHelper()?.onEvent("strategy_unknown", Pair("host", request.host), Pair("strategy", strategy))
            defaultCode
        } else 100
        val addressStrategy: AddressStrategy = AddressStrategy.factory.createStrategy(strategy)
        logger?.d(TAG, "the strategy of host ${request.host} is $strategy ${if (code == defaultCode) ",strategy miss match" else {" "}}")
        val ipInfos = dnsResult.ipInfoList()
        if (ipInfos.isNullOrEmpty()) {
            code = defaultCode
            logger?.d(TAG, "unavailable host:" + request.host + ", cannot get any ip address")
        } else {
            logger?.d(TAG, "before random weight: " + ipInfos)
            randomWeight(ipInfos)
            logger?.d(TAG, "after random weight: " + ipInfos)
        }
        // do ipv4,ipv6
        val list: MutableList<IpInfo> = addressStrategy.parseAddressList(ipInfos).toMutableList()
        // A filtering strategy can drop every address; this is treated like a failed lookup.
        if (list.isEmpty()) {
            code = defaultCode
            logger?.d(TAG, "unavailable host:" + request.host + ", cannot get any ip address")
            ipSwitcherCenter.statHelper()?.onEvent("strategy_missed", Pair("host", request.host), Pair("strategy", strategy))
        }

        return dnsResult.newBuilder().code(code).obj(addressStrategy).ipList(list).buildIpResult()
    }

    // Reorders the list in place: each position is filled by a weighted random pick from the remaining entries.
    fun randomWeight(ipList: MutableList<IpInfo>): List<IpInfo> {
        if (ipList.isEmpty()) {
            return ArrayList()
        }
        if (ipList.size == 1) {
            return ipList
        }
        var sum = 0
        for (ip in ipList) {
            sum += curWeight(ip)
        }
        return randomWeight(ipList, 0, sum)
    }

    private fun randomWeight(ipList: MutableList<IpInfo>, index: Int, total: Int): List<IpInfo> {
        val size = ipList.size
        if (index >= size) {
            return ipList
        }
        // rand falls in 1..total; max(1, total) keeps nextInt valid when all remaining weights are
        // zero, and then no entry reaches rand, so the rest keep their order.
        val rand = Random().nextInt(max(1, total)) + 1
        var ws = 0
        for (i in index until size) {
            val ii = ipList[i]
            ws += curWeight(ii)
            // Example: weights 3 and 1 give total 4; rand 1..3 picks the first, rand 4 the second.
            if (ws >= rand) {
                ipList.removeAt(i)
                ipList.add(index, ii)
                return randomWeight(ipList, index + 1, total - curWeight(ii))
            }
        }
        return ipList
    }

    private fun curWeight(ipInfo: IpInfo): Int {
        // Adds the center's per-IP adjustment to the static weight and floors the result at 0.
        return max(0, ipInfo.weight + ipSwitcherCenter.ipWeight(ipInfo.ip))
    }

}
