/*
 * Builds the headers added to each outgoing request. It merges the version maps from every
 * provider into one comma-joined "key:value" string and adds the OkHttp user agent.
 */
package com.heytap.okhttp.extension

import com.heytap.common.api.RequestHeaderHandle
import com.heytap.common.util.stringOrEmpty
import okhttp3.internal.Version

internal class AppConfigHeaderHandler(private val configVersionProviderList: List<() -> Map<String, String>>) :
    RequestHeaderHandle {
    override fun addRequestHeader(url: String): Map<String, String> {
        val versionInfos = mutableMapOf<String, String>()
        // Later providers overwrite duplicate keys but keep the original key position, e.g.
        // {100=3} followed by {100=4, 200=5} yields "100:4,200:5".
        configVersionProviderList.forEach {
            versionInfos.putAll(it())
        }
        val versionHeader = versionInfos.map {
            "${it.key}:${it.value}"
        }.joinToString(",")

        return mapOf(
            "TAP-APP-CONF-VER" to versionHeader.stringOrEmpty(),
            "GSLB-OKHTTP" to Version.userAgent()
        )
    }

}
