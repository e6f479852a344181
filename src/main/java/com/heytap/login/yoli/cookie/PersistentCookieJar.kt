package com.heytap.login.yoli.cookie

import com.heytap.login.yoli.cookie.cache.DefaultCookieCache
import com.heytap.login.yoli.cookie.persistence.CookiePersistorImpl
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Keeps the cookies that the servers set: all of them in memory, the persistent ones also on
 * disk, so a login cookie survives a restart. Expired cookies are dropped when a request asks.
 */
class PersistentCookieJar(
    private val cache: DefaultCookieCache,
    private val persistor: CookiePersistorImpl
) : CookieJar {

    init {
        cache.addAll(persistor.loadAll())
    }

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cache.addAll(cookies)
        persistor.saveAll(cookies.filter { it.persistent() })
        persistor.removeAll(cookies.filter { !it.persistent() })
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        val expired = cache.removeIf { it.expiresAt() < now }
        if (expired.isNotEmpty()) {
            persistor.removeAll(expired)
        }
        return cache.all().filter { it.matches(url) }
    }
}
