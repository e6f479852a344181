/*
 * OkHttp interceptor that times each call. When printDetails is true, it logs the request URL,
 * headers and body, then the response URL, protocol, elapsed time, headers and up to 1 MiB of
 * body, all under the Http tag. Request and response lines share a label built from the URL hash,
 * so they can be paired. The response is returned unchanged.
 */
package com.heytap.login.webservice

import android.os.SystemClock
import com.heytap.browser.common.log.CommonLog
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

open class WebLogInterceptor(private val printDetails: Boolean): Interceptor {
    companion object {
        const val TAG = "Http"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Calls to the same URL get the same hash, so concurrent requests to one URL share a
        // label.
        val reqHash = request.url().hashCode()
        if (printDetails) {
            CommonLog.i(TAG, "[REQUEST-$reqHash] ${request.url()}")
            val method = request.headers().toString()
            CommonLog.i(TAG, "[REQUEST-$reqHash] on $method%n${request2Str(request)}%n")
        }

        // elapsedRealtime is in milliseconds, so tookMs needs no conversion.
        val startNs = SystemClock.elapsedRealtime()
        val response = chain.proceed(request)
        val tookMs = SystemClock.elapsedRealtime() - startNs

        if (printDetails) {
            // peekBody copies at most 1024*1024 bytes and leaves the real body readable for the
            // caller.
            val responseBody = response.peekBody(1024 * 1024)
            CommonLog.i(TAG, "[RESPONSE-$reqHash] ${request.url()}")
            CommonLog.i(TAG, "[RESPONSE-$reqHash] ${response.protocol()} in $tookMs ms%n")
            val headers = response.headers().toString()
            CommonLog.i(TAG, "[RESPONSE-$reqHash] $headers%n${responseBody.string()}")
        }

        return response
    }

    /**
     * Writes the body of a rebuilt copy of the request into a buffer and reads it as UTF-8. A
     * request with no body gives an empty string, and an IOException gives a fixed message.
     */
    private fun request2Str(request: Request): String {
        return try {
            val buffer = Buffer()
            val requestCopy = request.newBuilder().build()
            requestCopy.body()?.writeTo(buffer)
            buffer.readUtf8().also {
                buffer.clear()
            }
        } catch (ioEx: IOException) {
            "request to string err"
        }
    }
}
