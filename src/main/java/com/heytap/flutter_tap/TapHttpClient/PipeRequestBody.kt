/*
 * Streams a request body through an 8 KiB okio Pipe: a producer writes to sink while OkHttp's
 * writeTo drains the pipe's source.
 */
package com.heytap.flutter_tap.TapHttpClient

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.Pipe
import okio.buffer

/**
 * Request body whose content is streamed from whatever is written to [sink].
 */
class PipeRequestBody(
    private val mediaType: String?
): RequestBody() {
    private val pipe = Pipe(8 * 1024)
    val sink = pipe.sink.buffer()

    override fun contentType(): MediaType? {
        if (mediaType != null) {
            return MediaType.get(mediaType)
                ?: MediaType.get("application/octet-stream")
        }
        return MediaType.get("application/octet-stream")
    }

    override fun writeTo(sink: BufferedSink) {
        // Copies until sink is closed, so the producer must close it.
        sink.writeAll(pipe.source)
    }
}
