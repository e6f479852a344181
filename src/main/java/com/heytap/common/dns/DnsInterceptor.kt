package com.heytap.common.dns

import com.heytap.common.bean.DnsRequest
import com.heytap.common.bean.DnsResult
import java.net.UnknownHostException

/**
 * 功能描述: dns拦截器
 *
 */
interface DnsInterceptor {

    /**
     * 当执行IP请求开始后从这里拦截
     */
    @Throws(UnknownHostException::class)
    fun intercept(chain: Chain): DnsResult

    /**
     * chain
     */
    interface Chain {
        /**
         * request
         */
        val request: DnsRequest

        /**
         * proceed
         *
         * @param domainUnit 域名依赖
         * @return DnsResult
         */
        @Throws(UnknownHostException::class)
        fun proceed(domainUnit: DnsRequest): DnsResult
    }
}
