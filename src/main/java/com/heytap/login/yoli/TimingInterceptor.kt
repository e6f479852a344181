/*
 * Measures wall-clock time from passing a request down the chain until its response comes back. It
 * reports the host, the full URL and the milliseconds through LoginStatisticImpl.
 */
package com.heytap.login.yoli

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 请求耗时拦截器
 */
class TimingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val startTime = System.currentTimeMillis()
        val request = chain.request()
        // If proceed throws, no timing is reported.
        val response = chain.proceed(request)
        val consumeTime = System.currentTimeMillis() - startTime
        LoginStatisticImpl.instance.logNet(
            request.url().host(),
            request.url().toString(),
            consumeTime.toString()
        )

        return response
    }
}
