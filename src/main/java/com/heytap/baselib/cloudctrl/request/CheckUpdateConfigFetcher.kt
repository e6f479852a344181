/*
 * Checks a remote config service for updated items and returns its decoded reply.
 * getConfigObservable builds a CheckUpdateConfigRequest from the constructor's item list, device
 * conditions and timestamp, then maps it through requestConfig on Scheduler2.io(). requestConfig
 * encodes the request with its ADAPTER, gzips it, turns the bytes into a string with
 * LoginManager's encoder and puts that string in the URL's body query parameter. It then runs the
 * request through HttpClient, gunzips the reply body and decodes it with
 * CheckUpdateConfigResponse.ADAPTER. The failure paths it handles all end in a response whose
 * result is -1.
 */
package com.heytap.baselib.cloudctrl.request

import com.heytap.baselib.cloudctrl.bean.CheckUpdateConfigItem
import com.heytap.baselib.cloudctrl.bean.CheckUpdateConfigRequest
import com.heytap.baselib.cloudctrl.bean.CheckUpdateConfigResponse
import com.heytap.baselib.cloudctrl.device.DeviceConditions
import com.heytap.baselib.cloudctrl.observable.Observable2
import com.heytap.baselib.cloudctrl.observable.Scheduler2
import com.heytap.baselib.cloudctrl.process.LoginManager
import com.heytap.baselib.net.HttpClient
import com.heytap.baselib.net.HttpRequest
import com.heytap.baselib.net.HttpResponse
import com.heytap.common.Logger2
import okio.BufferedSink
import okio.GzipSink
import okio.GzipSource
import okio.Sink
import okio.buffer
import okio.sink
import okio.source
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.TimeoutException

/**
 * FileName: CheckUpdateConfigFetcher
 */
class CheckUpdateConfigFetcher(private val client: HttpClient,
                               private val logger: Logger2,
                               private val updateUrl: String,
                               private val updateTimestamp: Long,
                               private val items: List<CheckUpdateConfigItem>,
                               private val matchConditions: DeviceConditions) {


    /**
     * The request is built inside create from the constructor's fields, and the network work runs
     * in map after observeOn(Scheduler2.io()). The blocking client.execute is therefore meant to
     * run on the io scheduler, not on the thread that builds the request.
     */
    fun getConfigObservable(): Observable2<CheckUpdateConfigResponse> {
        return Observable2.factory
                .create {
                    CheckUpdateConfigRequest(items,
                            matchConditions.package_name,
                            matchConditions.versionCode,
                            matchConditions.build_number,
                            matchConditions.channel_id,
                            matchConditions.platform_brand,
                            matchConditions.platform_os_version,
                            matchConditions.apiLevel,
                            matchConditions.model,
                            updateTimestamp,
                            matchConditions.deviceId)

                }
                .observeOn(Scheduler2.io())
                .map {
                    return@map requestConfig(it)
                }
    }

    /**
     * The request travels in the URL, not a request body: ADAPTER bytes, then gzipCompress, then
     * encodeToString, then appendBody. The reply goes the other way through gzipDecompress and
     * CheckUpdateConfigResponse.ADAPTER.decode.
     */
    private fun requestConfig(request: CheckUpdateConfigRequest): CheckUpdateConfigResponse {
        val encodeString = LoginManager.getUrlEncoder()
                .encodeToString(gzipCompress(
                        CheckUpdateConfigRequest.ADAPTER.encode(request)))
        val realUrl = appendBody(updateUrl, encodeString)
        val httpRequest = HttpRequest.Builder()
                .url(realUrl)
                .build()
        try {
            val response: HttpResponse = client.execute(httpRequest)
            // A non-success status or a null body skips both logging and the catch blocks and
            // reaches the -1 fallback below.
            if (response.isSuccess() && response.body() != null) {
                val decode: CheckUpdateConfigResponse =
                        CheckUpdateConfigResponse.ADAPTER.decode(gzipDecompress(response.body()!!))
                logInfo("${"url: "}" +
                        "${httpRequest.url} \n" +
                        " ${"request: "}" +
                        "$request \n response $decode")
                return decode
            }
        } catch (e: IOException) {
            logError("${"url: "}${httpRequest.url} " +
                    ", ${"request: "}$request \n " +
                    "${"error :"}$e ")
        } catch (e: TimeoutException) {
            logError("${"url: "}${httpRequest.url} ," +
                    "${" request: "}$request \n " +
                    "${"error :"}$e  ")
        }

        // Every handled failure gives result = -1 instead of an exception, so callers have to
        // inspect result to tell failure from success.
        return CheckUpdateConfigResponse(result = -1)
    }

    private fun appendBody(url: String, body: String?): String {
        return if (url.contains("?")) {
            "$url&body=$body"
        } else {
            "$url?body=$body"
        }
    }

    @Throws(IOException::class)
    private fun gzipCompress(bs: ByteArray): ByteArray {
        //1、缓存
        val baos = ByteArrayOutputStream(bs.size)
        return baos.use { byteArrayOutputStream ->
            val sink: Sink = byteArrayOutputStream.sink()
            //2、将是sink转换成bufferSink，并开起gzipSink压缩
            val gzipSink: GzipSink = GzipSink(sink)
            val bufferedSink: BufferedSink = gzipSink.buffer()
            // Closing bufferedSink here flushes the gzip stream and writes its trailer into the
            // byte array before toByteArray runs below; reading the bytes before the close would
            // give an incomplete gzip stream.
            bufferedSink.use { sink ->
                sink.write(bs)
            }
            byteArrayOutputStream.toByteArray()
        }
    }

    @Throws(IOException::class)
    private fun gzipDecompress(bs: ByteArray): ByteArray {
        //1、获取原始压缩数据流
        val bais = ByteArrayInputStream(bs)
        val source = bais.source()
        //2、構造Okio中的GZIPSource对象，準備解壓
        val gzipSource = GzipSource(source)
        //3.自动转换成buffer，自动解壓
        val bufferedSource = gzipSource.buffer()
        //4.读取或将解壓字节流
        val readByteArray = bufferedSource.readByteArray()
        // readByteArray has already read the source to its end; closing the buffered source also
        // closes the GzipSource and the byte array stream under it.
        bufferedSource.close()
        return readByteArray
    }

    /**
     * Both log helpers use the tag "CheckUpdateRequest" unless a caller passes another tag.
     */
    private fun logInfo(message: Any, tag: String? = "CheckUpdateRequest") {
        logger.i(tag, message.toString())
    }

    private fun logError(message: Any, tag: String? = "CheckUpdateRequest") {
        logger.e(tag, message.toString())
    }

}
