/*
 * Declares the contract for looking up a host's addresses, reporting failed connections and tuning
 * retries. The factory builds each resolver as a DnsResolverImpl from the given context, ids,
 * channel and build number, and the last two default to empty strings.
 */
package com.heytap.ipswitcher

import android.content.Context
import java.net.InetAddress
import java.net.UnknownHostException

interface DnsResolver {

    /**
     * 使用IPv6进行域名DNS解析
     */
    @Throws(UnknownHostException::class)
    fun lookup(host: String, haveIpV6ArrayIps: List<InetAddress>): List<InetAddress>

    /**
     * 上报连接失败
     */
    fun reportConnectionFailed(ipAddress: InetAddress)

    fun setRetryCount(count: Int)

    fun getExtraConfig(): Map<String, String?>?

    companion object DnsResolverFactory {
        fun createResolver(
            context: Context,
            productId: Long,
            configId: Long,
            channelId: String = "",
            buildNo: String = ""
        ): DnsResolver {
            return DnsResolverImpl(
                context,
                productId,
                configId,
                channelId,
                buildNo
            )
        }
    }
}
