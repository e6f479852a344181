/*
 * Deletes the WebKit cookies stored for a domain by overwriting each one with an empty, already
 * expired value. clearCookies reads the cookie header for the domain, takes each cookie's name,
 * writes the expiring entry once for every spelling from getDomainVariants, and then flushes the
 * store.
 */
package com.heytap.login.live

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.webkit.CookieManager

/**
 * This class is used to clear the WebKit cache from cookies.
 */
object CookieCleaner {

    @SuppressLint("ObsoleteSdkInt")
    fun clearCookies(domain: String) {
        val cm = CookieManager.getInstance() ?: return

        var formalDomain = domain

        //Remove '.' symbol from domain for API < 11. For example, .google.com will turn into google.com
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && domain.startsWith(".")) {
            formalDomain = domain.substring(1)
        }

        val cookiesString = cm.getCookie(formalDomain)
        if (cookiesString != null) {
            // A header such as "a=1; b=2" splits into one entry per cookie.
            val cookies: Array<String> = cookiesString.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (cookie in cookies) {
                val cookieParts: Array<String> = cookie.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val cookieName = cookieParts[0]

                for (domainVariant in getDomainVariants(formalDomain)) {
                    // An empty value with an expiry in the past makes WebKit drop the cookie.
                    val clearString = "$cookieName=; Expires=Wed, 31 Dec 2015 23:59:59 GMT"
                    cm.setCookie(domainVariant, clearString)
                }
            }
            cm.flush()
        }
    }

    private fun getDomainVariants(domain: String): HashSet<String> {
        val set = HashSet<String>()
        val uri = Uri.parse(domain)
        val host = uri.host ?: domain.takeUnless { it.startsWith("*") }
        if (host != null) {
            set.add(host)
            set.add(".$host")
            if (host.indexOf('.') != host.lastIndexOf('.')) {
                set.add(host.substring(host.indexOf('.')))
            }
        } else if (domain.startsWith("*")) {
            set.add(domain.substring(1))
        }
        return set
    }

}
