/*
 * Decides whether a URL may be opened. Only https is accepted, and the host must end with a dot
 * followed by an allowed domain for the current environment or by an entry in whiteList. A null
 * URL, a malformed URL and any other scheme all give false.
 */
package com.heytap.live.business_module.h5.domain

import java.net.URISyntaxException
import com.heytap.login.domain.LiveDomains
import java.net.URI

object DomainWhitelist {
    private const val DOMAIN_WHITE_HOST_KEY = "domainWhiteHost"
    private val whiteList: List<String?> = ArrayList()

    @JvmStatic
    fun isAllowedUrl(url: String?): Boolean {
        if (url != null) {
            try {
                val URI = URI(url)
                // A relative URL has a null scheme, so it fails here just as http does.
                if (!"https".equals(URI.scheme, ignoreCase = true)) {
                    return false
                }
                val host = URI.host
                // the host has to be a subdomain of one of the allowed domains
                if (getAllowedDomains().any { domain: String -> host != null && host.endsWith(".$domain") }) {
                    return true
                }
                return whiteList.any { domain: String? -> host != null && host.endsWith(".$domain") }
            } catch (e: URISyntaxException) {
                return false
            }
        }
        return false
    }

    private fun getAllowedDomains(): List<String> {
        return if (LiveDomains.isRlsEnv()) {
            //发布环境
            listOf("media-cdn.example")
        } else {
            //平台环境
            listOf("staging-cdn.example")
        }
    }
}
