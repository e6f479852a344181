/*
 * Stamps each outgoing request with a fresh trace id header, logs the URL with that id, and
 * reports the call's elapsed time and outcome to QosManager. Responses, including HTTP errors, are
 * reported after proceed returns; an IOException is reported with code -1 and the exception.
 */
package com.yy.mobile.http.cache

import com.yy.mobile.http.Logger2
import com.yy.mobile.http.qos.QosManager
import com.yy.mobile.http.time.TraceIdManager

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class TraceInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // 每次请求都会生成新的 TraceId
        val request = chain.request().newBuilder()
            .header(TraceIdManager.TRACE_ID_HEADER, TraceIdManager.getTraceId())
            .build()

        val startTime = System.currentTimeMillis()
        Logger2.i("HttpRequestUrl:${request.url()}, traceId = ${request.header(TraceIdManager.TRACE_ID_HEADER)}")

        try {
            return chain.proceed(request).also {
                val endTime = System.currentTimeMillis()
                QosManager.getInstance().submitHttpQuality(
                    request.url().toString(), endTime - startTime, it.code(), !it.isSuccessful
                )
            }
        } catch (e: IOException) {
            val endTime = System.currentTimeMillis()
            QosManager.getInstance().submitHttpQuality(
                request.url().toString(), endTime - startTime, -1, true, e
            )
            // Rethrowing keeps the failure visible to the caller; exceptions other than
            // IOException pass through without a report.
            throw e
        }
    }
}
