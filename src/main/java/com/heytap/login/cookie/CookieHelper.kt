/*
 * Expires all cookies the WebView store holds for a domain: deleteCookiesForDomain reads the
 * domain's cookie header and takes each cookie's name. For each domain variant from getDomainSet
 * it overwrites that cookie with an empty value and a past expiry, then flushes once at the end.
 */
package com.heytap.login.cookie

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.webkit.CookieManager

object CookieHelper {

    /**
     * Host a.b.c gives a.b.c, .a.b.c and .b.c; a string with no host that starts with * drops the
     * star, so *.a.com gives .a.com.
     */
    private fun getDomainSet(cookieDomain:String):HashSet<String>{
        val domainSet = HashSet<String>()
        val parseDomain = Uri.parse(cookieDomain)
        val host = parseDomain.host
        if (host != null) {
            domainSet.add(host)
            domainSet.add(".$host")
            if (host.indexOf(".") != host.lastIndexOf(".")) {
                val string = host.substring(host.indexOf('.'))
                domainSet.add(string)
            }
        } else if (cookieDomain.startsWith("*")) {
            val string = cookieDomain.substring(1)
            domainSet.add(string)
        }
        return domainSet
    }

    @SuppressLint("ObsoleteSdkInt")
    fun deleteCookiesForDomain(domain:String) {
        val cookieManager = CookieManager.getInstance()
        if (cookieManager != null) {
            var mCookieDomain = domain
            if (Build.VERSION.SDK_INT < 11 && domain.startsWith(".")) {
                mCookieDomain = domain.substring(1)
            }

            val cookies = cookieManager.getCookie(mCookieDomain)
            if (null != cookies) {
                val cookieList: Array<String> = cookies.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (cookie in cookieList) {
                    // Only the part before the first = is used as the name.
                    val cookieName = cookie.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    for (domainItem in getDomainSet(mCookieDomain)) {
                        cookieManager.setCookie(domainItem,"${cookieName[0]}=; Expires=Wed, 31 Dec 2015 23:59:59 GMT")
                    }
                }
                // Flushing moves the expiring writes from memory to persistent storage.
                cookieManager.flush()
            }
        }
    }
}
