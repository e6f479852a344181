/*
 * Resolves a request either directly through the supplied lookup function or by passing it down
 * the chain. When the downstream result is empty or not successful, it falls back to the lookup.
 * Local lookups are rebuilt as TYPE_LOCAL IpInfo entries for the request host under
 * CODE_LOCAL_DNS. Accepted downstream results are rebuilt as DNS results with CODE_SUCCESS.
 */
package com.heytap.common.dns

import com.heytap.common.Logger2
import com.heytap.common.bean.DnsRequest
import com.heytap.common.bean.DnsResult
import com.heytap.common.bean.DnsType
import java.net.UnknownHostException
import okhttp3.httpdns.IpInfo

/**
 * 功能描述: dns拦截器, 解析结果为空或失败时降级为本地域名解析
 *
 */
class RealDnsInterceptor(
        /**
         * 查询域名
         */
        val lookup: (hostname: String) -> List<IpInfo>,

        /**
         * 日志
         */
        val logger: Logger2? = null
) : DnsInterceptor {

    companion object {
        const val TAG = "RealDnsInterceptor"
    }

    @Throws(UnknownHostException::class)
    override fun intercept(chain: DnsInterceptor.Chain): DnsResult {
        val request = chain.request
        // Only a DnsChain can ask for a local lookup; any other Chain always goes downstream
        // first.
        val useLocalDns = if (chain is DnsChain) chain.useLocalDns() else false
        return when {
            useLocalDns -> {
                //本地域名解析
                lookupLocal(request)
            }
            else -> {
                //继续执行后续拦截器
                val localResult = chain.proceed(request)
                val inetAddressList = localResult.ipList
                // isSuccess() also rejects a downstream result that lacks a dnsResult link, even
                // with code 100 and a non-empty list.
                if (inetAddressList == null || inetAddressList.isEmpty() || !localResult.isSuccess()) {
                    //dns解析为空时, 降级为本地域名解析
                    lookupLocal(request)
                } else {
                    localResult.toBuilder().setCode(DnsResult.CODE_SUCCESS).buildAsDnsResult()
                }
            }
        }
    }

    private fun lookupLocal(request: DnsRequest): DnsResult {
        logger?.log(TAG, "start use default local dns lookup ${request.host}")
        val localResultBuilder = DnsResult.Builder(request)
        val inetAddressList = lookup(request.host)
        // Each entry keeps its ip and inetAddress but takes the request host and the local DNS
        // type. An empty lookup list still yields a CODE_LOCAL_DNS result with an empty list.
        val resultIpList = inetAddressList.map {
            //构造IpInfo
            return@map IpInfo(request.host, dnsType = DnsType.TYPE_LOCAL.value(), ip = it.ip).also { ipInfo -> ipInfo.inetAddress = it.inetAddress }.also { ipInfo ->
                logger?.log(TAG, "use default local dns lookup ${ipInfo.host}:$ipInfo")
            }
        }
        return localResultBuilder.setIpList(resultIpList.toMutableList()).setCode(DnsResult.CODE_LOCAL_DNS).buildAsDnsResult()
    }
}
