/*
 * Typed readers for Uri query parameters. get returns null when the key is absent, while get_
 * throws for a missing key. Both convert the raw string to String, Int, Float, Long or Boolean,
 * and both log any failure under the "Uri" tag and rethrow it.
 */
package com.heytap.yoli.utils

import android.net.Uri
import com.heytap.browser.common.log.CommonLog

/**
 * Reified T lets the when choose the conversion. For example, "?n=5" read as Int gives 5, "?n=abc"
 * throws NumberFormatException after logging, and any other type, such as Double, throws
 * IllegalStateException.
 */
inline fun <reified T> Uri.get (key: String) : T? {
    val query = getQueryParameter(key)
    try{

        return when (T::class) {
            String::class -> {
                query as? T
            }
            Int::class -> {
                query?.toInt() as? T
            }
            Float::class -> {
                query?.toFloat() as? T
            }
            Long::class -> {
                query?.toLong() as? T
            }
            Boolean::class -> {
                // toBoolean is true only for "true" in any letter case, so "1" or "yes" gives
                // false rather than an error.
                query?.toBoolean() as? T
            }
            else -> {
                error("wrong type ${T::class}")
            }
        }
    }catch(e: Exception){
        CommonLog.e("Uri", "get key: $key error. ", e)
        throw e
    }

}

inline fun <reified T> Uri.get_ (key: String) : T {
    val query = getQueryParameter(key)
    try {
        return when (T::class) {
            String::class -> {
                // checkNotNull throws IllegalStateException with "empty query <key>", which is
                // caught and logged below the same way as a parse error.
                checkNotNull(query) { "empty query $key" } as T
            }
            Int::class -> {
                checkNotNull(query) { "empty query $key" }.toInt() as T
            }
            Float::class -> {
                checkNotNull(query) { "empty query $key" }.toFloat() as T
            }
            Long::class -> {
                checkNotNull(query) { "empty query $key" }.toLong() as T
            }
            Boolean::class -> {
                checkNotNull(query) { "empty query $key" }.toBoolean() as T
            }
            else -> {
                error("wrong type ${T::class}")
            }
        }
    }catch(e: Exception){
        CommonLog.e("Uri", "get key: $key error. ", e)
        throw e
    }
}
