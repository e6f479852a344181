/*
 * Parses URL strings with OkHttp's HttpUrl builder and copies the parts into UrlInfo. IP-literal
 * checks are delegated to OkHttp's internal Util.
 */
package com.heytap.okhttp.extension.util

import com.heytap.common.interfaces.HttpUrlParser
import com.heytap.common.bean.UrlInfo
import okhttp3.HttpUrl
import okhttp3.internal.Util

/**
 * @Desc Url解析器具体实现
 */
class UrlParser : HttpUrlParser {
    override fun verifyAsIpAddress(host: String): Boolean {
        return Util.verifyAsIpAddress(host)
    }

    override fun parseUrl(url: String): UrlInfo? {
        return try {
            val builder = HttpUrl.Builder()
            // No base URL is given, so the input must be absolute.
            val urlNew = builder.parse(null, url).build()
            UrlInfo(
                urlNew.scheme(),
                urlNew.username(),
                urlNew.password(),
                urlNew.host(),
                urlNew.port(),
                urlNew.pathSegments(),
                urlNew.query(),
                urlNew.fragment(),
                urlNew.toString()
            )
        } catch (e: Exception) {
            // Any exception from parsing or building makes the method return null instead of
            // throwing.
            null
        }
    }
}
