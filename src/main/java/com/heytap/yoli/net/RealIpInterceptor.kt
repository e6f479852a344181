/*
 * Logs each request URL, lets the request proceed, then reports the IP address of the connection's
 * route with the URL to VideoModeStats, returning the response unchanged.
 */
package com.heytap.yoli.net

import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.stat_impl.VideoModeStats
import com.heytap.yoli.app_instance.AppContextHolder
import okhttp3.Interceptor
import okhttp3.Response

class RealIpInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        CommonLog.d(TAG, "%s", request.url())
        val response = chain.proceed(request)

        // 此处拿到真实请求域名的 URL 和 IP 地址
        // Connection ip = xx.xx.xx.xx
        val connection = chain.connection()
        // chain.connection() is null for an application interceptor, so ip stays null and an empty
        // string is reported.
        val ip = connection?.route()?.socketAddress()?.address?.hostAddress
        val hostName = connection?.route()?.socketAddress()?.address?.hostName
        CommonLog.e(TAG, "IP1 = $ip")
        AppContextHolder.getInstance().appContext.let {
            VideoModeStats.reportRealIp(
                it, "", -1, "", 0,
                ip ?: "",
                request.url().toString()
            )
        }
        return response
    }

    companion object Holder {
        private const val TAG = "StatePlayRealIpInterceptor"
    }
}
