/*
 * Re-signs form-encoded requests to the activity-credits endpoint before they are sent. When the
 * URL contains the credits path and the body is a FormBody, it copies each form field except the
 * old sign. On the way it picks out data, source, timestamp and type, and it reads feedssession
 * from the URL query. It hashes those values together with the constructor's version, appends the
 * hash as a new sign field and rebuilds the request as a POST. All other requests pass through
 * unchanged.
 */
package com.heytap.login.yoli

import android.net.Uri
import android.util.Log
import com.heytap.browser.tools.util.Md5Util
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AddCreditsInterceptor(val version: String) : Interceptor {

    private val tag = AddCreditsInterceptor::class.java.simpleName
    private val activityCreditsPath = "/videoActivity/addActivityCredits"

    private val sign = "sign"
    private val data = "data"
    private val feedsSessionParam = "feedssession"
    private val source = "source"
    private val timestampParam = "timestamp"
    private val type = "type"

    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()
        val url = request.url().url().toString()
        val body = request.body()

        if (url.contains(activityCreditsPath) && body is FormBody) {
            val uri = Uri.parse(url)
            Log.d(tag, "intercept,uri:${uri.buildUpon().clearQuery().build()}")
            val resultBodyBuilder = FormBody.Builder()
            // Fields missing from the body stay empty strings, so they add nothing to the signed
            // text.
            var dataValue = ""
            val feedsSession = uri.getQueryParameter(feedsSessionParam)
            var sourceValue = ""
            var timestampValue = ""
            var typeValue = ""
            for (i in 0 until body.size()) {
                val name = body.encodedName(i)
                val value = body.encodedValue(i)
                // the old signature is dropped and recomputed below
                if (sign == name) {
                    continue
                }
                if (data == name) {
                    dataValue = value
                } else if (source == name) {
                    sourceValue = value
                } else if (timestampParam == name) {
                    timestampValue = value
                } else if (type == name) {
                    typeValue = value
                }
                // Encoded names and values are copied as they are, in their original order, so the
                // hash covers the same encoded text that is sent.
                resultBodyBuilder.addEncoded(name, value)
            }
            // The session is logged only as *** when present, or as null when absent.
            Log.d(tag, "data:$dataValue,feedssession:${feedsSession?.let { "***" }},source:$sourceValue,timestamp:$timestampValue,type:$typeValue,version:$version")

            // Values are joined with no separator in this fixed order, and a missing feedssession
            // becomes the text null. For example, data a, session s, source b, timestamp 1, type 2
            // and version 7 hash the string asb127.
            val sum = Md5Util.checkSum(dataValue + feedsSession + sourceValue + timestampValue + typeValue + version)
            // add encodes the hash, unlike the copied fields, and sign always ends up last.
            resultBodyBuilder.add(sign, sum)
            val newFormBody = resultBodyBuilder.build()
            request = request.newBuilder().post(newFormBody).build()
        }

        return chain.proceed(request)
    }
}
