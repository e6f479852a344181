/*
 * Defines the client that the cloud config code sends requests through, with a default built on
 * HttpURLConnection. The two methods default to each other, so an implementation must override at
 * least one or a call recurses without end. DEFAULT sets the request's headers, reads the whole
 * body into bytes and disconnects afterwards.
 */
package com.heytap.baselib.net

import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Sends the cloud config client's requests. Implementations override either name; each one
 * hands on to the other.
 */
interface HttpClient {
    fun execute(request: HttpRequest): HttpResponse = sendRequest(request)

    fun sendRequest(request: HttpRequest): HttpResponse = execute(request)

    companion object {
        @JvmField
        val DEFAULT: HttpClient = object : HttpClient {
            override fun execute(request: HttpRequest): HttpResponse {
                val connection = URL(request.url).openConnection() as HttpURLConnection
                try {
                    request.header.forEach { (name, value) -> connection.setRequestProperty(name, value) }
                    val code = connection.responseCode
                    // Status codes of 400 and up carry their body on the error stream; either
                    // stream may be null, which gives a null body.
                    val stream = if (code < 400) connection.inputStream else connection.errorStream
                    val body = stream?.use { input ->
                        ByteArrayOutputStream().also { input.copyTo(it) }.toByteArray()
                    }
                    return HttpResponse(code, body, null)
                } finally {
                    connection.disconnect()
                }
            }
        }
    }
}
