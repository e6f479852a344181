/*
 * Times each request through the rest of the chain and reports host, full URL and elapsed
 * milliseconds to login statistics.
 */
package com.heytap.login.yoli

import okhttp3.Interceptor
import okhttp3.Response

class RequestTimingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val start = System.currentTimeMillis()
        val request = chain.request()
        val response = chain.proceed(request)
        val duration = System.currentTimeMillis() - start
        LoginStatisticImpl.instance.logNet(request.url().host(), request.url().toString(), duration.toString())

        return response
    }

}
