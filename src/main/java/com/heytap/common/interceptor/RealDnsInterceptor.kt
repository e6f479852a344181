/*
 * Resolves a host through the rest of the interceptor chain, falling back to the injected lookup
 * function, whose addresses are rewrapped as local-type IpInfo entries. A root InterceptorChain
 * goes straight to the lookup. Otherwise, a successful result with addresses is rebuilt with code
 * 100. A failed or empty result is replaced by the lookup result with code 101.
 */
package com.heytap.common.interceptor

import com.heytap.common.Logger2
import com.heytap.common.bean.DnsRequest
import com.heytap.common.bean.DnsResult
import com.heytap.common.bean.DnsType
import okhttp3.httpdns.IpInfo
import java.net.UnknownHostException

class RealDnsInterceptor(
    val lookup: (String) -> List<IpInfo>,
    val logger: Logger2? = null
) : Interceptor2 {
    companion object {
        const val TAG = "RealDnsInterceptor"
    }

    @Throws(UnknownHostException::class)
    override fun intercept(chain: Interceptor2.Chain): DnsResult {
        val request = chain.request()
        if (chain is InterceptorChain) {
            val isRoot = chain.isRoot()
            if (isRoot) {
                // If it is a root interceptor, use default local dns lookup
                return buildDefaultResult(request)
            }
        }

        // Exceptions from downstream, such as UnknownHostException, propagate here without
        // triggering the fallback.
        val result = chain.proceed(request)
        val iplist = result.ipInfoList
        if (iplist.isNullOrEmpty() || !result.isSuccess()) {
            // Fall back to the default local dns lookup when the ip list is empty or the lookup failed.
            return buildDefaultResult(request)
        }
        return result.newBuilder().code(100).buildDnsResult()
    }

    private fun buildDefaultResult(request: DnsRequest): DnsResult {
        logger?.d(TAG, "start use default local dns lookup ${request.host}")
        val builder = DnsResult.Builder(request)
        // Exceptions thrown by lookup are not caught and reach the caller of intercept.
        val list = lookup.invoke(request.host)
        val loopupList = list.map { ipInfo ->
            IpInfo(
                request.host,
                DnsType.TYPE_LOCAL.value(),
                ip = ipInfo.ip
            ).also {
                // Carries the resolved address over, since the constructor call above passes only
                // host, type and ip.
                it.inetAddress = ipInfo.inetAddress
                logger?.d(TAG, "use default local dns lookup ${it.host}:${it}")
            }
        }.toMutableList()
        return builder.ipList(loopupList).code(101).buildDnsResult()
    }
}
