/*
 * Carries one DNS lookup request: fixed identifying fields plus a string-keyed map of extra String
 * and Boolean settings, read back with a caller-supplied default.
 */
package com.heytap.common.bean

data class DnsRequest(
    val id: String = "",
    val host: String = "",
    val port: Int? = 0,
    val url: String = "",
    var isHttpRetry: Boolean = false,
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it, and a copy starts with an
     * empty map.
     */
    private val configs = mutableMapOf<String, Any>()

    fun getString(key: String, default: String): String {
        // A missing key or a value of another type both yield the default.
        return configs[key] as? String ?: default
    }

    fun putString(key: String, value: String) {
        configs[key] = value
    }

    fun getBoolean(key: String, default: Boolean): Boolean {
        return configs[key] as? Boolean ?: default
    }

    fun putBoolean(key: String, value: Boolean) {
        configs[key] = value
    }
}
