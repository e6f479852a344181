/*
 * Implements the plugin API's cookie hook: each OkHttp cookie is converted by
 * AbtInfo.convortCookies and stored in the shared AbtCache instance.
 */
package com.heytap.yoli.iface.impl

import com.heytap.yoli.abt.AbtCache
import com.heytap.yoli.abt.AbtInfo
import com.heytap.yoli.pluginmanager.plugin_api.api.IABTCookie
import okhttp3.Cookie

class IabCookieSaver : IABTCookie {

    override fun saveCookie2DB(cookie: Cookie) {
        val abtInfo = AbtInfo.convortCookies(cookie)
        AbtCache.instance.store(abtInfo)
    }
}
