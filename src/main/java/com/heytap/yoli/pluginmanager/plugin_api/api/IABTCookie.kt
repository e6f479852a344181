/*
 * Declares one hook that hands an OkHttp Cookie over to be saved in a database.
 */
package com.heytap.yoli.pluginmanager.plugin_api.api

import okhttp3.Cookie

interface IABTCookie {
    fun saveCookie2DB(cookie: Cookie)
}
