/*
 * Wraps one HTTP call in a trace segment. A path is built from the URL, method and Host header,
 * and ReflectUtil turns it into a segment using the current sampling ratio. When no segment comes
 * back, the request goes through untouched. Otherwise the outcome is recorded on the segment and
 * handed to uploader.
 */
package com.heytap.trace

import com.heytap.baselib.net.HttpRequest
import com.heytap.baselib.net.HttpResponse
import java.io.IOException

class AppTraceImpl(private val settingsStore: MvpRankFirstItemView) : AppTrace {
    private val uploader = MvpRankItemDataIsEndView(settingsStore)

    /**
     * Read from settingsStore on each access, so each request sees the current ratio.
     */
    override val samplingRatio: Int
        get() = settingsStore.samplingRatio

    override fun uploadTrace(segment: TraceSegment) {
        uploader.uploadTrace(segment)
    }

    override fun interceptor(
        request: HttpRequest,
        method: String,
        processChain: (HttpRequest) -> HttpResponse
    ): HttpResponse {
        val path = ReflectUtil.instance.getMethodName(
            request.url,
            method,
            request.header[HOST_HEADER]
        )
        val traceSegment = ReflectUtil.instance.buildTraceSegment(path, samplingRatio)
        val result = if (traceSegment != null) {
            try {
                // Set before processChain runs so these headers travel with the request; a null id
                // or level is sent as an empty string.
                request.header["traceId"] = traceSegment.traceId.orEmpty()
                request.header["level"] = traceSegment.level.orEmpty()
                processChain(request).also {
                    traceSegment.serverIp = (it.config("targetIp") as String?).orEmpty()
                    traceSegment.endTime = System.currentTimeMillis()
                    traceSegment.status = it.code.toString()
                }
            } catch (e: IOException) {
                traceSegment.endTime = System.currentTimeMillis()
                traceSegment.status = "error"
                traceSegment.errorMsg = e.toString()
                throw e
            } catch (e: RuntimeException) {
                traceSegment.endTime = System.currentTimeMillis()
                traceSegment.status = "error"
                traceSegment.errorMsg = e.toString()
                throw e
            } finally {
                // Runs after success or failure; any upload error is swallowed so it cannot
                // replace the response or the rethrown exception.
                try {
                    uploadTrace(traceSegment)
                } catch (ignore: Throwable) {
                }
            }
        } else {
            processChain(request)
        }

        return result
    }

    companion object {
        const val TAG = "AppTraceImpl"

        const val HOST_HEADER = "Host"
    }

}
