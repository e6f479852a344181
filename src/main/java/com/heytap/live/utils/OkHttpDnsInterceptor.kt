/*
 * Logs each request URL and passes an equivalent rebuilt request on. It then logs the IP address
 * of the connection used and returns the response untouched.
 */
package com.heytap.live.utils

import com.heytap.browser.yoli.log.LogFacade
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class OkHttpDnsInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        LogFacade.d(TAG, "%s", request.url())
        // 自定义组装新request
        val builder: Request.Builder = request.newBuilder()
        request = builder.build()
        val response = chain.proceed(request)
        val connection = chain.connection()
        var ip: String? = null
        // connection() can be null, in which case ip stays null and the log line shows null.
        connection?.let {
            ip = it.route()?.socketAddress()?.address
            ?.hostAddress
        }

        LogFacade.e(TAG, "IP1 = $ip")
        return response
    }

    companion object {

        private val TAG = "OkHttpDnsInterceptor"
    }
}
