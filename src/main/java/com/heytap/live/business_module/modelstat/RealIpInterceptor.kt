/*
 * OkHttp interceptor that logs each request URL and lets the request proceed. Once chain.proceed
 * returns, it reads the peer IP from the connection's route and reports it with the URL as a
 * ModelStat event. The response is returned unchanged. If any link in the lookup is null, the IP
 * is reported as an empty string.
 */
package com.heytap.live.business_module.modelstat

import android.content.Context
import com.heytap.browser.yoli.log.LogFacade
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.statistic_api.stat.ModelStat
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 记录视频真实ip
 */
class RealIpInterceptor : Interceptor {
    companion object {
        private const val TAG = "StatePlayRealIpInterceptor"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        LogFacade.d(TAG, "%s", request.url())
        val response = chain.proceed(request)
        var ip: String? = null
        // For an OkHttp application interceptor chain.connection() is null, so ip stays null
        // there. Otherwise ip is set to the numeric host address only when the route, socket
        // address and InetAddress are all present.
        val connection = chain.connection()
        if (connection != null) {
            val route = connection.route()
            if (route != null) {
                val address = route.socketAddress()
                if (address != null) {
                    val inetAddress = address.address
                    if (inetAddress != null) {
                        ip = inetAddress.hostAddress
                    }
                }
            }
        }
        if (connection != null) {
            val route = connection.route()
            if (route != null) {
                val address = route.socketAddress()
                if (address != null) {
                    val inetAddress = address.address
                    inetAddress?.hostName
                }
            }
        }
        LogFacade.e(TAG, "IP1 = $ip")
        val context = AppContextHolder.getInstance()
        // pageId "", mode -1, pageFrom "" and flag 0 are fixed values. A missing IP still fires
        // the report, with an empty realip field.
        reportRealIp(
            context.appContext,
            "",
            -1, "", 0, ip ?: "", request.url().toString()
        )
        return response
    }

    private fun reportRealIp(
        context: Context,
        pageId: String,
        mode: Int,
        pageFrom: String,
        flag: Int,
        realIp: String,
        url: String
    ) {
        // This newStat call passes a sixth argument of 0, unlike the five-argument calls elsewhere
        // in this package.
        ModelStat.newStat(context, pageId, mode, pageFrom, flag, 0)
            .statId("20180039")
            .category("10002")
            .with("realip", realIp)
            .with("url", url)
            .fire()
    }

}
