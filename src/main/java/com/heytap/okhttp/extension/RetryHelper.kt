/*
 * Decides per request whether OkHttp follows redirects and retries, and builds the retry request
 * and route for the 389 and 399 server codes. Per-request BoolConfig values in RequestAttachInfo
 * override the client settings only when they are not NONE. For 399, buildRetryRequest puts one
 * IP, chosen at random from the response's TAP-RETRY-IP header, onto the retry request.
 * selectRetryRoute later reads that request header and points the candidate routes at that IP.
 * Retry counters kept on the request limit 389 and 399 to one retry each, and connect failures to
 * the host's configured maximum, while the eviction helpers drop pooled connections for an
 * address.
 */
package com.heytap.okhttp.extension

import com.heytap.common.Logger2
import com.heytap.common.bean.BoolConfig
import com.heytap.common.bean.RequestAttachInfo
import com.heytap.common.component.ReflectionHelper
import com.heytap.common.util.MathUtil
import com.heytap.common.util.NullDefaults
import com.heytap.common.util.ipv4ToBytes
import com.heytap.common.util.isIpAddress
import com.heytap.common.util.isIpv4Address
import com.heytap.common.util.isIpv6Address
import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.okhttp.extension.util.RequestConfigs
import com.heytap.okhttp.extension.util.getAttachInfo
import java.io.IOException
import java.io.InterruptedIOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.UnknownHostException
import okhttp3.Address
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import okhttp3.internal.connection.RouteException
import okhttp3.internal.connection.RouteSelector
import okhttp3.internal.connection.StreamAllocation

/**
 * 重定向、重试及连接池清理的辅助方法。
 */
class RetryHelper {


    companion object {

        @JvmStatic
        fun shouldFollowRedirects(request: Request, client: OkHttpClient): Boolean {
            // TRUE or FALSE in the attach info decides directly; NONE, or a request with no
            // RequestAttachInfo tag, falls back to the client's followRedirects().
            return request.tag(RequestAttachInfo::class.java)?.let { attachInfo ->
                if (attachInfo.sslConfig != BoolConfig.NONE) {
                    attachInfo.sslConfig == BoolConfig.TRUE
                } else {
                    // 网络拦截设置不做处理时，使用客户端设置
                    client.followRedirects()
                }
            } ?: client.followRedirects()
        }

        @JvmStatic
        fun shouldFollowSslRedirects(request: Request, client: OkHttpClient): Boolean {
            // Same override scheme as the method above, falling back to the client's
            // followSslRedirects().
            return request.tag(RequestAttachInfo::class.java)?.let { attachInfo ->
                if (attachInfo.redirectConfig != BoolConfig.NONE) {
                    attachInfo.redirectConfig == BoolConfig.TRUE
                } else {
                    // 网络拦截设置不做处理时，使用客户端设置
                    client.followSslRedirects()
                }
            } ?: client.followSslRedirects()
        }

        @JvmStatic
        fun shouldRetryOnConnectionFailure(request: Request, client: OkHttpClient): Boolean {
            // getAttachInfo() may yield null, so a missing tag and a NONE value both fall back to
            // the client's retryOnConnectionFailure().
            val dnsConfig = request.getAttachInfo()?.dnsConfig
            return if (dnsConfig != null && dnsConfig != BoolConfig.NONE) {
                dnsConfig == BoolConfig.TRUE
            } else {
                // 网络拦截设置不做处理时，使用客户端设置
                client.retryOnConnectionFailure()
            }
        }


        /**
         * 连接类异常或 UnknownHostException 时，按主机配置的次数决定是否重试。
         */
        @JvmStatic
        fun retryOnConnectFailure(tapHttp: HeyCenter?, chain: Interceptor.Chain, exception: IOException): Boolean {
            // Only a message containing the lowercase word "connect", or an UnknownHostException,
            // counts; any other IOException returns false without touching the counter.
            if (exception.message?.contains("connect") == true || exception is UnknownHostException) {
                val logger = tapHttp?.logger

                val request = chain.request()
                val reqRetryNumber = RequestConfigs.getRetryTime(request)
                val reflectionHelper = tapHttp?.getComponent(ReflectionHelper::class.java)
                // Without a HeyCenter or its ReflectionHelper component the limit is 0, so the
                // check below always refuses the retry.
                val retryNumber = if (tapHttp != null && reflectionHelper != null) {
                    reflectionHelper.maxRetryTimes(request.url.host())
                } else {
                    0
                }
                // Example: with a host limit of 2, the stored counts 0 and 1 are raised to 1 and 2
                // and retried, and the third failure sees 2 >= 2 and stops.
                if (reqRetryNumber >= retryNumber) {
                    return false
                }
                // The incremented count is stored on the request itself, so the next failure of
                // the same request sees it.
                RequestConfigs.setRetryTime(request, reqRetryNumber + 1)

                logger?.iImpl(
                    "RetryStub Custom", "enterRetry start ,number ${reqRetryNumber + 1} of retry times , url is ${request.url}"
                )

                RequestConfigs.markRetried(request)
                return true
            }
            return false
        }


        /**
         * 399 场景下按 TAP-RETRY-IP 请求头中的 IP 重新生成路由，仅允许一次。
         */
        @Throws(UnknownHostException::class)
        fun selectRetryRoute(request: Request, routeSelection: RouteSelector.Selection?, route: Route?): RouteSelector.Selection? {
            val retryCode = request.tag(RequestAttachInfo::class.java)?.retryCount
            // Any request not tagged with retryCount 399, including an untagged one, keeps the
            // normal route selection.
            if (retryCode != 399) return null

            val retryIps = request.header("TAP-RETRY-IP")
            val dnsRetry = request.tag(RequestAttachInfo::class.java)?.dnsRetry
            // A dnsRetry already above 0 means this request has used its single 399 route
            // override, so the call is aborted with an InterruptedIOException.
            if (dnsRetry != null && dnsRetry.retryTime > 0) {
                throw InterruptedIOException("399 cant't retry more than once")
            }

            if (dnsRetry != null) {
                dnsRetry.retryTime = 1
            }

            val newRoutes = if (retryIps != null) {
                // Only the first comma-separated entry is used, and it must pass isIpAddress or no
                // override is made.
                val ips = retryIps.split(Regex(","))
                val ip = ips.firstOrNull()
                if (ip != null && ip.isIpAddress()) {
                    // When a whole selection exists, every route in it is re-pointed to the IP;
                    // otherwise only the current route is, and with neither there is nothing to
                    // rewrite.
                    val all = routeSelection.let { it?.all }
                    if (all != null) {
                        all.map { resolveRouteAddress(it, ip) }
                    } else if (route != null) {
                        listOf(
                            resolveRouteAddress(route, ip)
                        )
                    } else {
                        null
                    }
                } else {
                    null
                }
            } else {
                null
            }
            // Returning null lets the caller keep its own route selection.
            return if (newRoutes.isNullOrEmpty()) {
                null
            } else {
                RouteSelector.Selection(newRoutes)
            }
        }

        @Throws(UnknownHostException::class)
        private fun resolveRouteAddress(old: Route, ipAddress: String): Route {
            val address: Address = old.address()
            val host: String = address.url().host()
            val proxy: Proxy = old.proxy()
            val socketAddress: InetSocketAddress = old.socketAddress()
            // Routes through a proxy are returned unchanged, since the proxy rather than this IP
            // is the connection target.
            return if (proxy.type() == Proxy.Type.DIRECT) {
                val newAddress: InetAddress? = when {
                    // The IPv4 address is built from its bytes with the URL host attached as its
                    // name, so no DNS lookup happens; an IPv6 literal goes through getByName,
                    // which parses it.
                    ipAddress.isIpv4Address() -> InetAddress.getByAddress(host, ipAddress.ipv4ToBytes())
                    ipAddress.isIpv6Address() -> InetAddress.getByName(ipAddress)
                    else -> null
                }
                // The original port is kept; only the address changes.
                val newSocketAddress = InetSocketAddress(newAddress, socketAddress.port)
                Route(address, proxy, newSocketAddress)
            } else {
                old
            }
        }


        private fun pickRandomIp(retryIps: String?): String? =
            retryIps?.let { ips ->
                if (ips.isEmpty()) null
                else ips.split(",")
                    .filter {
                        // Entries are checked but not trimmed, so an entry with surrounding spaces
                        // is kept only if isIpAddress accepts it as it stands.
                        it.isIpAddress() && it.trim().isNotEmpty()
                    }
                    .toList()
                    .let {
                        // One surviving entry is picked with an index below the list size; a null
                        // or empty header, or one with no valid entry, yields null.
                        if (it.isEmpty()) null
                        else it[MathUtil.nextIntBelow(it.size)]
                    }
            }

        /**
         * 响应码 >= 500 时，从连接池中移除该地址的连接。
         */
        @JvmStatic
        fun evictOnServerError(
            userResponse: Response?,
            okHttpClient: OkHttpClient,
            address: Address?
        ) {
            // A null response counts as code 0, so nothing is evicted.
            if ((userResponse?.code ?: 0) >= 500 && address != null) {
                okHttpClient.connectionPool().evict(address)
            }
        }

        @JvmStatic
        fun evictConnection(
            exception: Exception,
            okHttpClient: OkHttpClient,
            connection: StreamAllocation?
        ) {
            // Only route and I/O failures evict, and only when the stream allocation is present
            // and has an address.
            if (exception is RouteException || exception is IOException) {
                val address = connection?.address
                if (address != null) {
                    okHttpClient.connectionPool().evict(address)
                }
            }
        }


        /**
         * 根据 389 / 399 响应码生成重试请求并清除当前连接；389 仅允许重试一次。
         */
        @JvmStatic
        fun buildRetryRequest(
            tapHttp: HeyCenter?,
            connection: StreamAllocation?,
            route: Route?,
            userResponse: Response
        ): Request? {
            val logger: Logger2? = tapHttp?.logger
            val request = userResponse.request()
            val reflectionHelper = tapHttp?.getComponent(ReflectionHelper::class.java)

            // Any code other than 389 and 399 yields null, meaning no retry request.
            when (userResponse.code()) {
                389 -> {
                    // The host is reported to the ReflectionHelper before the one-retry check, so
                    // it is reported even when the retry is refused.
                    reflectionHelper?.onServerRetry(request.url().host())
                    val reqRetry = request.tag(RequestAttachInfo::class.java)?.connectRetry
                    // A connectRetry counter above 0 means the single 389 retry is spent; without
                    // a connectRetry object there is no counter, and the request is retried every
                    // time.
                    if (reqRetry != null && NullDefaults.intOrZero(reqRetry.retryTime) > 0) {
                        logger?.iError("RetryStub", "389 retry just only once")
                        return null
                    } else {
                        reqRetry?.retryTime = 1
                    }
                    // noNewStreams stops the current connection from carrying further exchanges,
                    // so the resent request does not reuse it.
                    connection?.noNewStreams()
                    logger?.iImpl("RetryStub", "${userResponse.code()} code clear the connection")

                    // The same request is returned unchanged for resending.
                    return request
                }
                399 -> {
                    // 从响应头给出的 IP 中随机选一个用于重试
                    val pickRandomIp = pickRandomIp(userResponse.header("TAP-RETRY-IP"))
                    val builder = request.newBuilder()
                    // With no usable IP, Last-Ip is not set, and any TAP-RETRY-IP header the
                    // request already carried stays as copied by newBuilder.
                    if (!pickRandomIp.isNullOrEmpty()) {
                        // Last-Ip records the address the failed attempt connected to, when the
                        // route is known.
                        route?.socketAddress()?.address?.hostAddress?.let {
                            builder.header("Last-Ip", it)
                        }
                        builder.header("TAP-RETRY-IP", pickRandomIp)
                    }
                    // MAX-RETRY is set whether or not an IP was found.
                    builder.header("MAX-RETRY", "TRUE")

                    connection?.noNewStreams()
                    logger?.iImpl("RetryStub", "${userResponse.code()} code clear the connection")
                    return builder.build()
                }
                else -> {
                    return null
                }
            }
        }

    }
}
