/*
 * Immutable value holding the parsed parts of a URL; every field is optional, with port 0 when
 * unset.
 */
package com.heytap.common.bean

data class UrlInfo(
    val scheme: String? = null,
    val username: String? = null,
    val password: String? = null,
    val host: String? = null,
    val port: Int = 0,
    val pathSegments: List<String>? = null,
    val query: String? = null,
    val fragment: String? = null,
    val url: String? = null
)
