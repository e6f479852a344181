package com.heytap.trace

import com.heytap.baselib.net.HttpRequest
import com.heytap.baselib.net.HttpResponse

/**
 * Apm服务,的核心功能
 *
 */
interface AppTrace {

    /**
     * 当前采样比例
     */
    val samplingRatio: Int

    /**
     * 上传链路块
     */
    @Throws(Exception::class)
    fun uploadTrace(segment: TraceSegment)

    /**
     * 链路追踪的代码嵌入点
     */
    fun interceptor(
        request: HttpRequest,
        method: String,
        processChain: (HttpRequest) -> HttpResponse
    ): HttpResponse
}
