/*
 * Expires every WebView cookie stored for a domain. It reads the cookie header that CookieManager
 * holds for that domain. For each cookie name, it writes an empty value with a past expiry on the
 * host, dotted-host and parent-domain variants that collectDomainVariants builds. It then flushes
 * the store.
 */
package com.heytap.login.yoli

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.webkit.CookieManager

object CookieCleaner {
    @SuppressLint("ObsoleteSdkInt")
    fun clearCookies(domain: String) {
        // Returns without clearing anything when no CookieManager instance is available.
        val cookieManager = CookieManager.getInstance() ?: return
        var rootDomain = domain
        if (Build.VERSION.SDK_INT < 11 && rootDomain.startsWith(".")) {
            // SDK < 11: look the cookies up without the leading dot
            rootDomain = rootDomain.substring(1)
        }
        // There is nothing to expire when the manager holds no cookies for this domain.
        val cookies = cookieManager.getCookie(rootDomain) ?: return
        // The header has the form name=value; name=value, so splitting on semicolons gives one
        // entry per cookie, and trailing empty pieces are dropped.
        val cookieList = cookies.split(";".toRegex()).dropLastWhile { it.isEmpty() }
        for (cookie in cookieList) {
            val name = cookie.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // expire the cookie on every domain variant
            for (sample in collectDomainVariants(rootDomain)) {
                // Only the part before the first '=' is kept as the name. An empty value with an
                // Expires date already in the past makes the manager drop that cookie for the
                // domain.
                cookieManager.setCookie(sample, name[0] + "=; Expires=Wed, 31 Dec 2015 23:59:59 GMT")
            }
        }
        // Writes the removals to persistent storage.
        cookieManager.flush()
    }

    /**
     * Example: "a.b.c" has no scheme, so Uri finds no host and the string itself is used, giving
     * "a.b.c", ".a.b.c" and ".b.c". The parent form is added only when the host holds two or more
     * dots. A wildcard such as "*.b.c" gives just ".b.c".
     */
    private fun collectDomainVariants(domain: String): HashSet<String> {
        val domains: HashSet<String> = HashSet()
        val uri = Uri.parse(domain)
        val host = uri.host ?: domain.takeUnless { it.startsWith("*") }
        if (host != null) {
            domains.add(host)
            domains.add(".$host")
            if (host.indexOf(".") != host.lastIndexOf(".")) {
                domains.add(host.substring(host.indexOf('.')))
            }
        } else if (domain.startsWith("*")) {
            domains.add(domain.substring(1))
        }
        return domains
    }
}
