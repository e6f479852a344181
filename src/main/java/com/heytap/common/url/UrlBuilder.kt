/*
 * Collects query parameters in the order they are added, and builds a URL from them. build sorts
 * the parameters by key, URL-encodes the values as UTF-8, joins them with "&" and passes the
 * result to appendQuery, which picks the separator from the base URL. The add methods return the
 * builder so calls can be chained. clear empties the list so the same base URL can be reused.
 */
package com.heytap.common.url

import android.util.Pair
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Collections
import java.util.Comparator

class UrlBuilder(private val mUrl: String) {
    private val mParams: ArrayList<Pair<String, String>>

    init {
        mParams = ArrayList<Pair<String, String>>()
    }

    /**
     * Null or empty keys are dropped. Duplicate keys are kept, so each one appears in the output.
     */
    fun addParam(key: String?, value: String): UrlBuilder {
        if (key != null && key.isNotEmpty()) {
            this.mParams.add(Pair(key, value))
        }
        return this
    }

    fun addLong(str: String?, value: Long): UrlBuilder {
        if (str != null && str.isNotEmpty()) {
            this.mParams.add(Pair(str, value.toString()))
        }
        return this
    }

    fun addInt(str: String?, value: Int): UrlBuilder {
        if (str != null && str.isNotEmpty()) {
            this.mParams.add(Pair(str, value.toString()))
        }
        return this
    }

    fun addParams(map: Map<String, String>?): UrlBuilder {
        if (map != null && map.isNotEmpty()) {
            for (key in map.keys) {
                // The value looked up here may be null. build writes such an entry as "key=" with
                // nothing after it.
                this.mParams.add(Pair(key, map[key]))
            }
        }
        return this
    }

    fun clear() {
        this.mParams.clear()
    }

    @Throws(IllegalArgumentException::class)
    fun build(): String {
        // With no parameters the base URL is returned unchanged, with no "?" added.
        if (this.mParams.isEmpty()) {
            return this.mUrl
        }
        // Parameters are ordered by key before the query string is assembled
        Collections.sort(mParams, PARAM_ORDER)
        val sb = StringBuilder()
        try {
            for (param in this.mParams) {
                if (sb.isNotEmpty()) {
                    sb.append("&")
                }
                // Only values are encoded, not keys. For example, ("b", "x y") and ("a", "") give
                // "a=&b=x+y".
                if (param.second != null && param.second.isNotEmpty()) {
                    sb.append(param.first)
                    sb.append("=")
                    sb.append(URLEncoder.encode(param.second, "UTF-8"))
                } else {
                    sb.append(param.first)
                    sb.append("=")
                }
            }
        } catch (e: UnsupportedEncodingException) {
            // The checked encoding error is rethrown as the unchecked exception declared by
            // @Throws.
            throw IllegalArgumentException(e.message)
        }

        return appendQuery(this.mUrl, sb.toString())
    }

    private object ParamComparator : Comparator<Pair<String, String>> {
        override fun compare(
            thisValue: Pair<String, String>?,
            thatValue: Pair<String, String>?
        ): Int {
            val thisKey = thisValue!!.first
            val thatKey = thatValue!!.first
            if (thisKey != null) {
                thisKey.length
            }
            if (thatKey != null) {
                thatKey.length
            }
            // Keys are compared by UTF-16 code unit, so "B" sorts before "a". Collections.sort is
            // stable, so equal keys keep their insertion order.
            return thisKey.compareTo(thatKey)
        }
    }

    companion object UrlBuilderFactory {
        private val PARAM_ORDER: Comparator<Pair<String, String>> = ParamComparator

        fun create(url: String): UrlBuilder {
            return UrlBuilder(url)
        }

        private fun appendQuery(url: String, query: String): String {
            // For example, with query "a=1", "h/p" gives "h/p?a=1", "h/p?x=1" gives "h/p?x=1&a=1",
            // and "h/p?x=1&" also gives "h/p?x=1&a=1".
            return if (url.contains("?")) {
                if (url.endsWith("&")) {
                    url + query
                } else url + "&" + query
            } else url + "?" + query
        }
    }
}
