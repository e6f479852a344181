/*
 * Fetches a file over HTTP as a Single and unpacks zip streams into a directory. download wraps an
 * OkHttp call in DownloadSubscriber, runs the subscription on the IO scheduler, and cancels the
 * call when the subscriber disposes. A successful Response is handed on still open, so the
 * consumer must read and close its body. unzip first makes sure the target is a directory, then
 * writes each entry under it.
 */
package com.yy.mobile.ui.resourcedownload

import com.bumptech.glide.load.model.Headers
import com.yy.mobile.http.HttpClientProvider
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Cancellable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipInputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

open class ResourceDownloader {

    /**
     * Download resource file from server.
     */
    fun download(url: String, header: Map<String, String> = Headers.DEFAULT.headers): Single<Response> {
        return Single.create(DownloadSubscriber(url, header)).subscribeOn(Schedulers.io())
    }

    /**
     * Unzip the resource file that downloaded from server.
     */
    fun unzip(inputStream: InputStream, dir: File) {
        // Replaces a plain file at the target path with a directory before any entry is written.
        makeSureExist(dir)
        ZipInputStream(inputStream).use {
            val buffer = ByteArray(1024 * 4)
            while (true) {
                val entry = it.nextEntry ?: return
                val outputFile = File(dir, entry.name)
                // Reject entries that would be written outside the target directory
                val dirPath = dir.canonicalPath
                val outputPath = outputFile.canonicalPath
                if (outputPath != dirPath && !outputPath.startsWith(dirPath + File.separator)) {
                    throw IOException("Zip entry is outside of the target directory: ${entry.name}")
                }
                if (entry.isDirectory) {
                    outputFile.mkdirs()
                } else {
                    // Parent folders are created here because a zip may list files without
                    // separate directory entries.
                    outputFile.parentFile?.mkdirs()
                    FileOutputStream(outputFile).use { output ->
                        while (true) {
                            // read returns -1 at the end of the current entry, which ends the copy
                            // of that file.
                            val size = it.read(buffer)
                            if (size > 0) {
                                output.write(buffer, 0, size)
                            } else {
                                break
                            }
                        }
                    }
                    // Closing each entry moves the stream on, so that nextEntry returns the
                    // following one. The loop exits only when nextEntry is null.
                    it.closeEntry()
                }
            }
        }
    }

    /**
     * Ensure the directory is exist, if there is a file with same path, rebuild the directory.
     *
     * @param dir the output directory of unzip file stream.
     */
    private fun makeSureExist(dir: File) {
        // An existing directory is left as it is, so files from earlier unzips stay unless
        // overwritten.
        if (dir.exists()) {
            if (!dir.isDirectory) {
                dir.deleteRecursively()
                dir.mkdirs()
            }
        } else {
            dir.mkdirs()
        }
    }

    /**
     * Issues the request when subscribed and maps OkHttp's asynchronous callbacks onto the
     * emitter.
     */
    private class DownloadSubscriber(private val url: String,
                                     private val header: Map<String, String>) : SingleOnSubscribe<Response> {
        override fun subscribe(emitter: SingleEmitter<Response>) {

            // create request
            val client = HttpClientProvider.getOkHttpClient()
            val request = Request.Builder()
                    .url(url).apply {
                        header.forEach { (key, value) ->
                            addHeader(key, value)
                        }
                    }.build()
            val call = client.newCall(request)
            // enqueue returns at once, and the emitter is completed later from OkHttp's callback
            // thread.
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    emitter.onError(e)
                }

                override fun onResponse(call: Call, response: Response?) {
                    when {
                        // A missing response or body is treated as an I/O failure.
                        response == null || response.body() == null -> emitter.onError(IOException("HTTP response is null."))
                        !response.isSuccessful -> {
                            // Non-2xx responses are closed here because they never reach the
                            // consumer. Their code and message go into the error.
                            response.close()
                            emitter.onError(IOException("code = ${response.code()}, message = ${response.message()}"))
                        }
                        else -> emitter.onSuccess(response)
                    }
                }
            })
            // Disposing the Single cancels the in-flight call, which then reports through
            // onFailure.
            emitter.setCancellable(object : Cancellable {
                override fun cancel() {
                    call.cancel()
                }
            })
        }
    }
}
