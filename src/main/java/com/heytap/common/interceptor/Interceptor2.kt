/*
 * Chain-of-responsibility contract: an interceptor reads the chain's request and may call proceed
 * to pass a request onward for a DnsResult.
 */
package com.heytap.common.interceptor

import com.heytap.common.bean.DnsRequest
import com.heytap.common.bean.DnsResult
import java.net.UnknownHostException

interface Interceptor2 {
    @Throws(UnknownHostException::class)
    fun intercept(chain: Chain): DnsResult

    interface Chain {
        fun request(): DnsRequest
        @Throws(UnknownHostException::class)
        fun proceed(request: DnsRequest): DnsResult
    }
}
