/*
 * Implements IABTCookie by storing each received OkHttp cookie as A/B-test data.
 */
package com.heytap.yoli.iface.impl

import com.heytap.yoli.abt.AbtInfo
import com.heytap.yoli.abt.AbtManager
import com.heytap.yoli.pluginmanager.plugin_api.api.IABTCookie
import okhttp3.Cookie

class AbtCookieSaver : IABTCookie{
    override fun saveCookie2DB(cookie: Cookie) {
        // The cookie is converted first, and the resulting AbtInfo is then saved through the
        // AbtManager singleton.
        val abtInfo = AbtInfo.convortCookies(cookie)
        AbtManager.getInstance().saveInfo(abtInfo)
    }

}
