/*
 * Decides per request whether redirects and connection-failure retries apply, and drives custom
 * retries for the status codes 399 and 389. A request tag or attached info can override the
 * client's setting, and BoolConfig.NONE means the client's setting is used. buildRetryRequest
 * turns a 399 or 389 response into the request to send again; for 399 it writes a TAP-RETRY-IP
 * header, which changeRouteForRetry reads to point the routes at that IP. canRecover counts
 * retries after connect or unknown-host failures against a per-host limit. The evict helpers drop
 * pooled connections for an address after server errors or exceptions.
 */
package com.heytap.okhttp.extension

import com.heytap.common.api.RetryComponent
import com.heytap.common.bean.BoolConfig
import com.heytap.common.bean.TargetTag
import com.heytap.common.util.MathUtils
import com.heytap.common.util.isIpv4
import com.heytap.common.util.isValidIP
import com.heytap.common.util.isValidIpv6
import com.heytap.common.util.textToByteV4
import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.okhttp.extension.stats.attachInfo
import com.heytap.okhttp.extension.stats.CustomizeHeaderHelper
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

internal class RetryUtils {

    companion object {

        @JvmStatic
        fun followRedirects(request: Request, client: OkHttpClient): Boolean {
            val newFlag = request.tag(TargetTag::class.java)?.followRedirectsKeep
            // A TRUE or FALSE tag value wins; a missing tag or NONE falls through to the client
            // setting.
            newFlag?.takeIf { it != BoolConfig.NONE }?.let { return it == BoolConfig.TRUE }
            return client.followRedirects()
        }

        @JvmStatic
        fun followSslRedirects(request: Request, client: OkHttpClient): Boolean {
            val newFlag = request.tag(TargetTag::class.java)?.followSslRedirectsKeep
            newFlag?.takeIf { it != BoolConfig.NONE }?.let { return it == BoolConfig.TRUE }
            return client.followSslRedirects()
        }

        @JvmStatic
        fun retryOnConnectionFailure(request: Request, client: OkHttpClient): Boolean {
            val newValue =
                request.attachInfo?.retryOnConnectionFailureKeep
            // Same override rule as the redirect flags, but read from attachInfo rather than the
            // TargetTag.
            if (newValue != null && newValue != BoolConfig.NONE) {
                return newValue == BoolConfig.TRUE
            }
            return client.retryOnConnectionFailure()
        }

        @JvmStatic
        fun canRecover(
            heyCenter: HeyCenter?,
            chain: Interceptor.Chain, exception: IOException
        ): Boolean {
            // A null message counts as no match, while an UnknownHostException qualifies whatever
            // its message.
            val msg = exception.message?.contains("connect") ?: false
            if (msg || exception is UnknownHostException) {
                val logger = heyCenter?.logger
                val originRequest = chain.request()
                val retryTime = CustomizeHeaderHelper.getRetryTime(originRequest)
                val retryComponent = heyCenter?.getComponent(RetryComponent::class.java)
                // Without a HeyCenter or RetryComponent the limit is 0, so retryTime < maxTime
                // never holds and no retry is allowed.
                val maxTime = if (heyCenter != null && retryComponent != null) {
                    retryComponent.getMaxRetryTime(originRequest.url().host())
                } else {
                    0
                }
                // Example: with a host limit of 2 and a stored count of 1, the count becomes 2 and
                // true is returned; the next call sees 2 < 2 and returns false.
                if (retryTime < maxTime) {
                    var num = retryTime
                    // The incremented count is written back on the original request, so the next
                    // failure of the same request sees it.
                    CustomizeHeaderHelper.setRetryTime(originRequest, ++num)
                    logger?.d(
                        "RetryStub Custom", "enterRetry start ," + "number"
                                + " $num of retry times , url is " + originRequest.url()
                    )
                    CustomizeHeaderHelper.setRetryStatus(originRequest)
                    return true
                } else {
                    return false
                }
            } else {
                return false
            }
        }

        @Throws(java.net.UnknownHostException::class)
        fun changeRouteForRetry(
            request: Request,
            routeSelection: RouteSelector.Selection?,
            selectedRoute: Route?
        ): RouteSelector.Selection? {
            val retryStatus = request.tag(TargetTag::class.java)?.lastCode
            var resultRouteSelection: RouteSelector.Selection? = null
            // The route is replaced only when the tag records 399 as the last code; in every other
            // case null is returned.
            if (retryStatus != null && retryStatus == 399) {
                val uniqueHeader = request.header("TAP-RETRY-IP")
                request.tag(TargetTag::class.java)?.retry_399?.let {
                    // retry_399 allows one rerouting per request: the first call sets retryTime to
                    // 1, and a second call throws InterruptedIOException.
                    if (it.retryTime > 0) {
                        throw InterruptedIOException("399 cant't retry more than once")
                    } else {
                        it.retryTime = 1
                    }
                }
                var routeList: List<Route>? = null
                uniqueHeader?.let {
                    // Only the first comma-separated entry is used, and only if it is a valid IP;
                    // otherwise routeList stays null.
                    val ipArrays = uniqueHeader.split(",".toRegex())
                    val retryIp = ipArrays.firstOrNull()
                    if (retryIp != null && retryIp.isValidIP()) {
                        // Every route in the current selection is remapped to the retry IP.
                        // Without a selection, only the already selected route is used.
                        routeList = when {
                            routeSelection?.all != null -> {
                                routeSelection.all.map { route: Route ->
                                    convertRoute(route, retryIp)
                                }
                            }
                            selectedRoute != null -> listOf(convertRoute(selectedRoute, retryIp))
                            else -> null
                        }
                    }
                }
                // A null or empty list gives null, meaning no replacement selection.
                if (routeList != null && !routeList!!.isEmpty()) {
                    resultRouteSelection = RouteSelector.Selection(routeList!!)
                }
            }
            return resultRouteSelection
        }

        @Throws(UnknownHostException::class)
        private fun convertRoute(routeIt: Route, ip: String): Route {
            val address = routeIt.address()
            val host = address.url().host()
            val proxy = routeIt.proxy()
            val socket = routeIt.socketAddress()
            var resultRoute = routeIt
            // Only direct routes are rewritten, because a proxied route's socket address belongs
            // to the proxy; proxied routes are returned as they are.
            if (proxy.type() == Proxy.Type.DIRECT) {
                var addrs: InetAddress? = null
                if (ip.isIpv4()) {
                    // getByAddress attaches the URL host name to the address bytes and does no DNS
                    // lookup.
                    addrs = InetAddress.getByAddress(host, ip.textToByteV4())
                } else if (ip.isValidIpv6()) {
                    addrs = InetAddress.getByName(ip)
                }
                // The original port is kept, e.g. a route on 443 still connects to 443 at the
                // retry IP.
                val resultsocket = InetSocketAddress(addrs, socket.port)
                resultRoute = Route(address, proxy, resultsocket)
            }
            return resultRoute
        }

        private fun getRetryIp(ipHeaderValue: String?): String? {
            if (ipHeaderValue.isNullOrEmpty()) {
                return null
            }
            // Entries that are not valid IPs or are blank are dropped; a header with no usable
            // entry yields null.
            val list = ipHeaderValue!!.split(",").filter { it.isValidIP() && it.trim().isNotEmpty() }
            if (list.isEmpty()) {
                return null
            }
            // One remaining IP is picked at an index from MathUtils.random, bounded by the list
            // size.
            return list[MathUtils.instance.random(list.size)]
        }

        @JvmStatic
        fun evictWhenServerError(
            response: Response?,
            okHttpClient: OkHttpClient,
            address: Address?
        ) {
            // Only 5xx responses evict: e.g. a 503 drops the pooled connections for that address,
            // while a 404 leaves them.
            if (response != null && response.code() >= 500 && address != null) {
                okHttpClient.connectionPool().evict(address)
            }
        }

        @JvmStatic
        fun evictWhenException(
            exception: Exception,
            okHttpClient: OkHttpClient,
            streamAllocation: StreamAllocation?
        ) {
            // Any IOException, including a RouteException, evicts the pool's connections for the
            // stream allocation's address.
            if ((exception is RouteException || exception is IOException) && streamAllocation != null) {
                val address = streamAllocation.address
                if (address != null) {
                    okHttpClient.connectionPool().evict(address)
                }
            }
        }

        @JvmStatic
        fun buildRetryRequest(
            heyCenter: HeyCenter?,
            streamAllocation: StreamAllocation?,
            route: Route?,
            userResponse: Response
        ): Request? {
            var request: Request? = null
            val log = heyCenter?.logger
            val originRequest = userResponse.request()
            val compId = heyCenter?.getComponent(RetryComponent::class.java)
            // Only 399 and 389 produce a request to resend; any other code returns null.
            when (userResponse.code()) {
                399 -> {
                    // One random valid IP from the server's TAP-RETRY-IP header becomes the only
                    // value of that header on the retry. The address just used is sent with it as
                    // Last-Ip.
                    val retryIp = getRetryIp(userResponse.header("TAP-RETRY-IP"))
                    val newRequestBuilder = originRequest.newBuilder()
                    if (!retryIp.isNullOrEmpty()) {
                        route?.socketAddress()?.address?.hostAddress?.let { ip ->
                            newRequestBuilder.header("Last-Ip", ip)
                        }
                        newRequestBuilder.header("TAP-RETRY-IP", retryIp)
                    }
                    //标记已经重试过
                    newRequestBuilder.header("MAX-RETRY", "TRUE")
                    // noNewStreams stops this allocation's connection from carrying further
                    // streams, so the retry opens a fresh one.
                    streamAllocation?.noNewStreams()
                    log?.d("RetryStub", "${userResponse.code()} code clear the connection")
                    request = newRequestBuilder.build()
                }
                389 -> {
                    compId?.saveWhiteList(originRequest.url().host())
                    val retryCount =
                        originRequest.tag(TargetTag::class.java)?.retry_389?.retryTime ?: 0
                    // The 389 retry happens once per request. When retry_389.retryTime is 0, it is
                    // set to 1 and the same request object is resent. Any higher count returns
                    // null.
                    if (retryCount > 0) {
                        log?.e("RetryStub", "389 retry just only once")
                    } else {
                        originRequest.tag(TargetTag::class.java)?.retry_389?.retryTime = 1
                        streamAllocation?.noNewStreams()
                        request = originRequest
                        log?.d("RetryStub", "${userResponse.code()} code clear the connection")
                    }
                }
                else -> {
                }
            }
            return request
        }
    }
}
