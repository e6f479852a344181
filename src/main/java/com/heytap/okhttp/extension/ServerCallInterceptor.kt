/*
 * Intercepts a call: when customized headers are enabled for the request, each HeyCenter
 * request-header interceptor may add, replace or remove headers before the call. Response headers
 * are then passed to the response-header interceptors, and both sides are logged.
 */
package com.heytap.okhttp.extension

import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.okhttp.extension.stats.CustomizeHeaderHelper
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 服务器通信拦截器
 */
class ServerCallInterceptor(val heyCenter: HeyCenter?) : Interceptor {

    companion object {
        const val TAG = "SpecialCallServerStub"
    }

    /**
     * Resolved on first use; it stays null when no HeyCenter is given, which turns all logging
     * off.
     */
    private val logger by lazy { heyCenter?.logger }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        // Without request-header interceptors, or with customization disabled, the original
        // request is sent unchanged.
        val newRequest = if (CustomizeHeaderHelper.isEnableCustomizeHeader(originRequest)) {
            //request定制化处理
            heyCenter?.reqHeaderInterceptors?.let { interceptors ->
                originRequest.newBuilder().apply {
                    for (interceptor in interceptors) {
                        interceptor.addRequestHeader(originRequest.url().toString())
                            .forEach {
                                // An empty value removes the header and a non-empty one replaces
                                // it, so a later interceptor overrides an earlier one for the same
                                // key.
                                if (it.value.isEmpty()) {
                                    removeHeader(it.key)
                                } else {
                                    header(it.key, it.value)
                                }
                            }
                    }
                }.build()
            } ?: originRequest
        } else {
            originRequest
        }
        logger?.i(TAG, "request online : url:${newRequest.url},\n ")
        logger?.i(
            TAG,
            "request online:host${newRequest.url().host()} \n headers ${newRequest.headers()}"
        )
        try {
            val response = chain.proceed(newRequest)
            heyCenter?.rspHeaderInterceptors?.let { interceptorSet ->
                for (interceptor in interceptorSet) {
                    // Each handler gets the original URL and a lookup that reads a named header
                    // from the response.
                    interceptor.handleRspHeader(originRequest.url().toString()) {
                        response.header(it)
                    }
                }
            }
            logger?.i(
                TAG,
                "response online : code:${response.code()} ,url:${originRequest.url()}"
            )
            logger?.i(
                TAG,
                "response online: host:${originRequest.url().host()},headers:${response.headers()}"
            )
            return response
        } catch (e: Throwable) {
            // Any failure is logged and rethrown unchanged, so callers see the same exception.
            logger?.d(TAG, "call server failed", e)
            throw e
        }
    }
}
