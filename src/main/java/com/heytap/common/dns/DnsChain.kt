package com.heytap.common.dns

import com.heytap.common.bean.DnsRequest
import com.heytap.common.bean.DnsResult
import java.net.UnknownHostException

/**
 * Runs a request through [interceptors] in order, each handing on to the next with proceed;
 * with [localDns] set, the interceptors that can resolve locally do so at once.
 */
class DnsChain(
    private val interceptors: List<DnsInterceptor>,
    private val index: Int,
    override val request: DnsRequest,
    private val localDns: Boolean = false
) : DnsInterceptor.Chain {

    fun useLocalDns(): Boolean = localDns

    @Throws(UnknownHostException::class)
    override fun proceed(domainUnit: DnsRequest): DnsResult {
        if (index >= interceptors.size) {
            throw UnknownHostException("no dns interceptor left for ${domainUnit.host}")
        }
        return interceptors[index].intercept(DnsChain(interceptors, index + 1, domainUnit, localDns))
    }
}
