/*
 * Wraps an OkHttp call in an RxJava Single and extracts zip streams into a directory. The request
 * is queued only when download is subscribed, on the io scheduler, and the raw Response is
 * emitted. Disposing the subscription cancels the call. The caller owns the response body and
 * passes its stream to unzip. unzip prepares the target directory, rejects entries whose canonical
 * path leaves it, and writes each file through a 4 KB buffer.
 */
package com.yy.mobile.ui.download

import com.bumptech.glide.load.model.Headers
import com.yy.mobile.http.HttpClientProvider
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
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

open class Y2aDownloader {
    fun download(url: String, header: Map<String, String> = Headers.DEFAULT.headers): Single<Response> =
        Single.create(DownloadSubscriber(url, header)).subscribeOn(Schedulers.io())

    private class DownloadSubscriber
    constructor(private val url: String, private val header: Map<String, String>) : SingleOnSubscribe<Response> {
        override fun subscribe(emitter: SingleEmitter<Response>) {
            val call = HttpClientProvider.getOkHttpClient().newCall(
                Request.Builder().url(url).also {
                    header.forEach { (key, value) -> it.addHeader(key, value) }
                }.build()
            )
            call.enqueue(DownloadCallback(emitter))
            // Disposing the Single before a reply arrives cancels the HTTP call that is still in
            // flight.
            emitter.setCancellable { call.cancel() }
        }
    }

    private class DownloadCallback(private val emitter: SingleEmitter<Response>) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            emitter.onError(e)
        }

        override fun onResponse(call: Call, response: Response) {
            // Every response is emitted as success, whatever its status code; the body is neither
            // read nor closed here.
            emitter.onSuccess(response)
        }
    }

    @Throws(IOException::class)
    fun unzip(inputStream: InputStream, dir: File) {
        makeSureExist(dir)
        ZipInputStream(inputStream).use { zis ->
            val buffer = ByteArray(0x1000)
            while (true) {
                val entry = zis.nextEntry ?: break
                val file = File(dir, entry.name)
                // Refuse entries that would land outside the target directory
                val targetPath = file.canonicalPath
                val basePath = dir.canonicalPath
                if (targetPath != basePath && !targetPath.startsWith(basePath + File.separator)) {
                    throw IOException("Zip entry is outside of the target dir: ${entry.name}")
                }
                if (entry.isDirectory) {
                    file.mkdirs()
                } else {
                    // An archive need not list a file's directories before the file.
                    file.parentFile?.mkdirs()
                    FileOutputStream(file).use { fos ->
                        var readSize = zis.read(buffer)
                        // zis.read returns -1 at the end of the current entry, which ends this
                        // loop.
                        while (readSize > 0) {
                            fos.write(buffer, 0, readSize)
                            readSize = zis.read(buffer)
                        }
                    }
                    zis.closeEntry()
                }
            }
        }
    }

    /**
     * A non-directory at the path is deleted and replaced by a directory; an existing directory
     * keeps its contents, so old files may remain beside the new ones.
     */
    private fun makeSureExist(file: File) {
        when {
            file.exists() -> {
                if (!file.isDirectory) {
                    file.deleteRecursively()
                    file.mkdirs()
                }
            }
            else -> {
                file.mkdirs()
            }
        }
    }
}
