/*
 * Rewrites outgoing request headers through HeyCenter's request header interceptors, but only when
 * tracing is enabled for the request. It then sends the request on and passes the response's
 * headers to HeyCenter's response header interceptors, returning the response unchanged. Both
 * stages are skipped when there is no HeyCenter, and request and response are logged at each step.
 */
package com.heytap.okhttp.extension

import com.heytap.common.Logger2
import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.okhttp.extension.util.RequestConfigs
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 为请求和响应应用 HeyCenter 注册的请求头/响应头拦截器，并输出请求日志。
 */
class ServerStubInterceptor internal constructor(val heyCenter: HeyCenter?) : Interceptor {
    /**
     * The logger is fetched from heyCenter on first use and stays null when heyCenter is null.
     */
    private val loggerLazy = lazy { heyCenter?.logger }

    companion object {
        const val TAG = "SpecialCallServerStub"
    }

    private val logger: Logger2?
        get() = loggerLazy.value

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()
        var realRequest = oldRequest

        val traceEnabled = RequestConfigs.isTraceEnabled(oldRequest)
        if (traceEnabled && heyCenter != null) {
            val reqHeaderInterceptors = heyCenter.reqHeaderInterceptors
            if (reqHeaderInterceptors != null) {
                val builder = oldRequest.newBuilder()
                // Interceptors run in list order and each is given the original URL; a later one
                // setting the same header replaces an earlier value.
                reqHeaderInterceptors.forEach { reqInterceptor ->
                    val requestUrl = oldRequest.url().toString()
                    reqInterceptor.requestHeaders(requestUrl).forEach { header ->
                        if (header.value.isEmpty()) {
                            builder.removeHeader(header.key)
                        } else {
                            builder.header(header.key, header.value)
                        }
                    }
                }
                realRequest = builder.build()
            }
        }
        logger?.iv(TAG, "request online : url:" + realRequest.url + ",\n ")
        logger?.iv(TAG, "request online:host" + realRequest.url.host() + " \n headers " + realRequest.headers())
        try {
            val build = chain.proceed(realRequest)

            // Response header interceptors run whether or not tracing was enabled, and they read
            // headers through a name lookup on the response.
            if (heyCenter != null) {
                val headerInterceptors = heyCenter.rspHeaderInterceptors
                headerInterceptors?.forEach { interceptor ->
                    val url = oldRequest.url().toString()
                    interceptor.onResponseHeaders(url) { name -> build.header(name) }

                }
            }
            logger?.iv(TAG, "response online : code:" + build.code + " ,url:" + oldRequest.url)
            logger?.iv(TAG, "response online: host:" + oldRequest.url.host() + ",headers:" + build.headers())
            return build
        } catch (e: Throwable) {
            // Failures are logged and rethrown unchanged, so callers see the original exception.
            logger?.iImpl(TAG, "call server failed", e)
            throw e
        }
    }
}
