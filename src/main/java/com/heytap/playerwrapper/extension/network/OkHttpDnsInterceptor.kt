package com.heytap.playerwrapper.extension.network

import com.heytap.browser.common.log.CommonLog
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each request URL and the IP address of the route it was sent over.
 */
class OkHttpDnsInterceptor : Interceptor {

    /**
     * Logs the URL before proceeding, so it appears even when the call later fails.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        CommonLog.d(TAG, "%s", request.url())

        request = request.newBuilder().build()
        val response = chain.proceed(request)

        val connection = chain.connection()
        // The connection can be null, so every step is null-safe and may log null.
        val ip1 = connection?.route()?.socketAddress()?.address?.hostAddress
        CommonLog.e(TAG, "IP1 = $ip1")
        return response
    }

    companion object {
        private const val TAG = "OkHttpDnsInterceptor"
    }
}
