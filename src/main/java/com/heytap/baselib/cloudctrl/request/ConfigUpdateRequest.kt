/*
 * Checks for config updates by sending a protobuf request built from device info, the config
 * version and the items. The request travels as a gzipped, URL-safe Base64 query parameter.
 * requestUpdateConfig builds it in the just block, moves to the io scheduler, and maps it through
 * sendCheckUpdateRequest. The reply body is gunzipped and decoded with the response ADAPTER, and
 * each handled failure returns a response built with -1.
 */
package com.heytap.baselib.cloudctrl.request

import com.heytap.baselib.cloudctrl.bean.CheckUpdateConfigItem
import com.heytap.baselib.cloudctrl.bean.CheckUpdateConfigRequest
import com.heytap.baselib.cloudctrl.bean.CheckUpdateConfigResponse
import com.heytap.baselib.cloudctrl.device.DeviceInfo2
import com.heytap.baselib.cloudctrl.observable.Observable2
import com.heytap.baselib.cloudctrl.observable.Scheduler2
import com.heytap.baselib.cloudctrl.process.Base64Utils
import com.heytap.baselib.net.HttpClient
import com.heytap.baselib.net.HttpRequest
import com.heytap.common.Logger2
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.TimeoutException
import okio.buffer
import okio.gzip
import okio.sink
import okio.source

class ConfigUpdateRequest(
    private val client: HttpClient,
    private val logger: Logger2,
    private val updateUrl: String,
    private val configVersion: Long,
    private val items: List<CheckUpdateConfigItem>,
    private val matchConditions: DeviceInfo2
) {
    /**
     * 用 [matchConditions] 中的设备信息构造检查更新请求，并在 IO 线程上发送
     */
    fun requestUpdateConfig(): Observable2<CheckUpdateConfigResponse> {
        return Observable2.just {
            CheckUpdateConfigRequest(
                items,
                matchConditions.package_name,
                matchConditions.version_code,
                matchConditions.build_number,
                matchConditions.channel_id,
                matchConditions.platform_brand,
                matchConditions.platform_os_version,
                matchConditions.platform_android_version,
                matchConditions.model,
                configVersion,
                matchConditions.regionCode
            )
        }.observeOn(Scheduler2.io())
            .map { sendCheckUpdateRequest(it) }
    }

    /**
     * Encodes, gzips and Base64-encodes the request, sends it, and decodes the gzipped reply. A
     * non-success status, a null body, an IOException or a TimeoutException all end in the -1
     * response.
     */
    private fun sendCheckUpdateRequest(checkUpdateRequest: CheckUpdateConfigRequest): CheckUpdateConfigResponse {
        val gzipData = gzip(CheckUpdateConfigRequest.ADAPTER.encode(checkUpdateRequest))
        val encodeToString = Base64Utils.getUrlEncoder().encodeToString(gzipData)
        // URL-safe Base64 avoids '+' and '/', so the payload can sit in the query string.
        val urlEnd = toUrl(updateUrl, encodeToString)

        val request = HttpRequest.Builder()
            .url(urlEnd)
            .build()

        try {
            val response = client.sendRequest(request)
            if (response.isSuccess() && response.body() != null) {
                val body = response.body()!!
                // The reply is expected to be gzipped like the request, and it is logged at debug
                // level once decoded.
                return CheckUpdateConfigResponse.ADAPTER.decode(unGzip(body)).apply {
                    "url: ${request.url} \n request: $checkUpdateRequest \n response $this".print()
                }
            }
        } catch (e: IOException) {
            "url: ${request.url} , request: $checkUpdateRequest \n error :$e ".error()
        } catch (e: TimeoutException) {
            "url: ${request.url} , request: $checkUpdateRequest \n error :$e  ".error()
        }
        // Reached on every handled failure, so callers get a response built with -1 instead of an
        // exception.
        return CheckUpdateConfigResponse(-1)
    }

    private fun toUrl(urlBase: String, params: String): String {
        // Appends with '&' when a query already exists: "base" gives "base?body=X", while
        // "base?a=1" gives "base?a=1&body=X".
        return if (urlBase.contains("?")) {
            "$urlBase&body=$params"
        } else {
            "$urlBase?body=$params"
        }
    }

    /**
     * 将 [targetBytes]  gzip 压缩
     */
    private fun gzip(targetBytes: ByteArray): ByteArray {
        // The input size is only an initial capacity hint, and the buffer grows as needed.
        val byteArrayOutputStream = ByteArrayOutputStream(targetBytes.size)
        try {
            val gzipSink = byteArrayOutputStream.sink().gzip()
            // Closing the buffered sink through use flushes it and writes the gzip trailer, so the
            // bytes must be read only after this block.
            gzipSink.buffer().use {
                it.write(targetBytes)
            }
            return byteArrayOutputStream.toByteArray()
        } finally {
            byteArrayOutputStream.close()
        }
    }

    private fun unGzip(sourceBytes: ByteArray): ByteArray {
        val byteArrayInputStream = ByteArrayInputStream(sourceBytes)
        // Reads the entire decompressed stream into memory, then closes the source, which also
        // closes the wrapped input stream.
        return byteArrayInputStream.source().gzip().buffer()
            .let { bufferedSource ->
                bufferedSource.readByteArray().apply {
                    bufferedSource.close()
                }
            }
    }

    /**
     * Logs the receiver's toString at debug level, and error below does the same at error level.
     */
    private fun Any.print(tag: String = "CheckUpdateRequest") {
        logger.d(tag, toString())
    }

    private fun Any.error(tag: String = "CheckUpdateRequest") {
        logger.e(tag, toString())
    }
}
