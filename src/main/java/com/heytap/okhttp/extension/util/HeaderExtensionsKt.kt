/*
 * Converts between String maps and OkHttp Headers, and reads the RequestAttachInfo tag that a
 * request carries.
 */
package com.heytap.okhttp.extension.util

import com.heytap.common.bean.RequestAttachInfo
import okhttp3.Headers
import okhttp3.Request

fun Map<String,String>.toHeaders(): Headers {
    val builder = Headers.Builder()
    // Each map entry becomes one header line, so the result has as many lines as the map has keys.
    this.forEach { (key, value) -> builder.add(key, value) }
    return builder.build()
}

fun Headers.toMap(): Map<String, String> {
    val map = mutableMapOf<String, String>()
    // Headers.get returns the last value for a name. A header sent twice therefore keeps only its
    // final value in the map.
    this.names().forEach { key ->
        get(key)?.also { result ->
            map.put(key, result)
        }
    }
    return map
}

fun Request.getAttachInfo() : RequestAttachInfo? {
    // Returns null when no RequestAttachInfo tag was set on the request.
    return this.tag(RequestAttachInfo::class.java)
}
