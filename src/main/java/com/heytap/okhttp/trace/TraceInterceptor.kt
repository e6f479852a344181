/*
 * Wraps each OkHttp request in a trace segment. A method name is built from the URL, the method
 * and the Host header, and TraceFactory builds a segment from it using the AppTrace sampling
 * ratio. With a segment, the interceptor may add traceId and level headers, proceeds, and records
 * the server IP, end time and status. It then logs and uploads the segment in finally. Without a
 * segment, the request proceeds with no trace.
 */
package com.heytap.okhttp.trace

import com.heytap.common.Logger2
import com.heytap.common.bean.TargetTag
import com.heytap.okhttp.extension.stats.CustomizeHeaderHelper
import com.heytap.trace.AppTrace
import com.heytap.trace.TraceFactory
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class TraceInterceptor(val logger: Logger2?, val appTrace: AppTrace? = null) : Interceptor {

    companion object {
        const val TAG = "AppTrace"
        const val HOST_HEADER = "Host"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()
        val methodName = TraceFactory.getMethodName(request.url.toString(), request.method(), request.header(HOST_HEADER))
        // A null segment skips tracing; the elvis at the end then proceeds with the rebuilt
        // request.
        var segment = TraceFactory.buildTraceSegment(methodName , appTrace?.samplingRatio)
        return segment?.let {
            try {
                // 带上okhttp的默认traceId和level
                val enableCustomizeHeader = CustomizeHeaderHelper.isEnableCustomizeHeader(request)
                // Headers are added only when CustomizeHeaderHelper allows it for this request; a
                // null traceId or level is sent as an empty value.
                if (enableCustomizeHeader) {
                    requestBuilder.addHeader("traceId", segment.traceId ?: "")
                            .addHeader("level", segment.level ?: "")
                }
                val response = chain.proceed(requestBuilder.build())
                val target = request.tag(TargetTag::class.java)
                // The IP comes from the TargetTag on the original request, or is empty when there
                // is no tag.
                segment.serverIp = if (target is TargetTag) target.targetIp() else ""
                segment.endTime = System.currentTimeMillis()
                // The HTTP code is stored as text, so 200 becomes "200"; failures get "error"
                // instead.
                segment.status = response.code.toString()
                response
            } catch (throwable: RuntimeException) {
                segment.endTime = System.currentTimeMillis()
                segment.status = "error"
                segment.errorMsg = throwable.toString()
                throw throwable
            } catch (throwable: IOException) {
                segment.endTime = System.currentTimeMillis()
                segment.status = "error"
                segment.errorMsg = throwable.toString()
                throw throwable
            } finally {
                logger?.d(TAG, "upload com.heytap.trace-> $segment")
                // Upload failures are logged and swallowed, so they never replace the response or
                // the original exception.
                try {
                    appTrace?.uploadTrace(segment)
                } catch (e: Throwable) {
                    logger?.d(TAG, "upload error ", e)
                }
            }
        } ?: chain.proceed(requestBuilder.build())
    }
}
