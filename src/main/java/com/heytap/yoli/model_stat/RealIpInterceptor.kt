/*
 * An OkHttp interceptor that lets each request proceed, then reads the remote IP of the connection
 * that served it. It reports that IP together with the request URL through VideoModeStatUtils and
 * returns the response unchanged.
 */
package com.heytap.yoli.model_stat

import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.stat_impl.VideoModeStatUtils
import com.heytap.yoli.app_instance.AppContextHolder
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 从HTTP连接中获取实际连接的IP并上报
 */
class RealIpInterceptor : Interceptor {

    companion object {
        private const val TAG = "StatePlayRealIpInterceptor"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        CommonLog.d(TAG, "%s", request.url())
        val mResponse = chain.proceed(request)
        // connection() is null when this is registered as an application interceptor; in that case
        // an empty IP is reported.
        val connection = chain.connection()
        val ip1 = connection?.route()?.socketAddress()?.address?.hostAddress ?: null
        val ip2 = connection?.route()?.socketAddress()?.address?.hostName ?: null //可能是域名

        CommonLog.e(TAG, "IP1 = $ip1")

        VideoModeStatUtils.reportPlayDirectIP(AppContextHolder.getInstance().appContext, "",-1,"",0,ip1 ?: "",request.url().toString())

        return mResponse
    }


}
