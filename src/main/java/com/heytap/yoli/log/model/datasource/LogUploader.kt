/*
 * Uploads one log file at a time as a multipart POST through UploadLogService and counts the
 * requests still in flight. The count rises in uploadFile and falls once per request in either the
 * response consumer or the error consumer. The local file is deleted only when the server body
 * equals "ok", ignoring case.
 */
package com.heytap.yoli.log.model.datasource

import com.heytap.browser.common.log.CommonLog
import com.heytap.login.yoli.YoliDomains
import com.heytap.yoli.log.LogConstants
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

object LogUploader {

    private const val TAG = LogConstants.logReportTag + "-RemoteResponsibility"

    /**
     * Volatile makes reads see the latest value. Increments and decrements still take the lock,
     * because ++ and -- are not atomic.
     */
    @Volatile
    private var requestCount = 0

    private val requestCountLock = Any()

    /**
     * Built on first upload from the LOG domain.
     */
    private val uploadService: UploadLogService by lazy {
        YoliDomains.LOG().service(UploadLogService::class.java)
    }

    fun requestComplete() {
        synchronized(requestCountLock) {
            --requestCount
        }
    }

    /**
     * Each bodyData pair becomes an extra text form field after the "xlog" file part, and a
     * repeated key is added twice.
     */
    internal fun uploadFile(xLogFile: File, vararg bodyData: Pair<String, String>) {
        synchronized(requestCountLock) {
            ++requestCount
        }

        val builder = MultipartBody.Builder()
            .addFormDataPart("xlog", xLogFile.name, RequestBody.create(MediaType.parse("application/octet-stream"), xLogFile))
            .apply {
                for ((key, value) in bodyData) {
                    addFormDataPart(key, value)
                }
            }

        // If parsing returns null, the builder keeps its default multipart type.
        MediaType.parse("multipart/form-data")?.let {
            builder.setType(it)
        }

        // Subscribing starts the request. The success work happens in doOnSuccess, so onSuccess
        // itself does nothing.
        uploadService.upload(builder.build())
            .doOnSuccess(UploadResponseConsumer(xLogFile))
            .subscribe(Functions.emptyConsumer(), UploadErrorConsumer)
    }

    class UploadResponseConsumer(private val file: File) : Consumer<ResponseBody> {

        override fun accept(it: ResponseBody) {
            // Reads the whole response body into memory.
            val msg = it.string()
            if ("ok".equals(msg, true)) {
                // 删除
                file.delete()
                CommonLog.i(TAG, "upload log(${file.path}) success.")
            } else {
                CommonLog.w(TAG, "upload log(${file.path}) failed. msg: $msg")
            }
            // Runs for both "ok" and non-"ok" replies, so every completed response is counted
            // down.
            requestComplete()
        }
    }

    object UploadErrorConsumer : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            it.printStackTrace()
            requestComplete()
        }
    }

}
