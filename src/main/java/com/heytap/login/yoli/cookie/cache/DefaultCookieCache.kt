package com.heytap.login.yoli.cookie.cache

import okhttp3.Cookie

/**
 * The cookies in memory, one per name, domain and path: a newer cookie replaces the older one.
 */
class DefaultCookieCache {
    private val cookies = LinkedHashMap<String, Cookie>()

    fun addAll(newCookies: Collection<Cookie>) {
        for (cookie in newCookies) {
            cookies[key(cookie)] = cookie
        }
    }

    fun all(): List<Cookie> = cookies.values.toList()

    /** Removes and returns the cookies that match. */
    fun removeIf(predicate: (Cookie) -> Boolean): List<Cookie> {
        val removed = cookies.values.filter(predicate)
        removed.forEach { cookies.remove(key(it)) }
        return removed
    }

    companion object {
        fun key(cookie: Cookie): String =
            (if (cookie.secure()) "https" else "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name()
    }
}
