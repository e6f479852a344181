/*
 * Keeps cookies across app restarts in a private preferences file. saveAll writes each cookie
 * under its cache key and removeAll deletes those keys. loadAll rebuilds the cookies by parsing
 * each stored text against the URL at the front of its key.
 */
package com.heytap.login.yoli.cookie.persistence

import android.content.Context
import android.content.SharedPreferences
import com.heytap.login.yoli.cookie.cache.DefaultCookieCache
import com.heytap.yoli.app_instance.AppContextHolder
import okhttp3.Cookie
import okhttp3.HttpUrl

/**
 * The persistent cookies in a preferences file: the key names the cookie (scheme, domain, path,
 * name), the value is its Set-Cookie text.
 */
class CookiePersistorImpl {
    /**
     * The file is opened on first use, so AppContextHolder must already hold the app context when
     * any of these methods first runs.
     */
    private val prefs: SharedPreferences by lazy {
        AppContextHolder.getInstance().getAppContext()
            .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    fun loadAll(): List<Cookie> {
        val cookies = ArrayList<Cookie>()
        for ((key, value) in prefs.all) {
            // Only the part of the key before the first '|' is read as a URL. An entry is skipped,
            // and the load carries on, when its key is no URL, its value is no string, or its text
            // no longer parses.
            val url = HttpUrl.parse(key.substringBefore('|')) ?: continue
            Cookie.parse(url, value as? String ?: continue)?.let { cookies.add(it) }
        }
        return cookies
    }

    fun saveAll(cookies: Collection<Cookie>) {
        val editor = prefs.edit()
        for (cookie in cookies) {
            // A cookie with the same key as one already stored replaces it.
            editor.putString(DefaultCookieCache.key(cookie), cookie.toString())
        }
        editor.apply()
    }

    fun removeAll(cookies: Collection<Cookie>) {
        val editor = prefs.edit()
        for (cookie in cookies) {
            editor.remove(DefaultCookieCache.key(cookie))
        }
        editor.apply()
    }

    companion object {
        private const val PREFS_NAME = "yoli_login_cookies"
    }
}
