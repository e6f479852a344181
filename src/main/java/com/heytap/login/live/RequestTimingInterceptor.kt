/*
 * Measures how long each request takes through the rest of the interceptor chain and reports the
 * host, the full URL and the milliseconds to LoginStatistic.
 */
package com.heytap.login.live

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class RequestTimingInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestMills = System.currentTimeMillis()
        val request = chain.request()
        val response = chain.proceed(request)
        // If proceed throws, nothing is reported.
        val responseTimeMills = System.currentTimeMillis() - requestMills
        // 上报请求耗时
        LoginStatistic.instance.reportConsumeTime(request.url().host(), request.url().toString(), responseTimeMills.toString())

        return response
    }
}
