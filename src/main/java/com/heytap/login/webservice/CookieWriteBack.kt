/*
 * Writes cookies from a server ResultInfo into the WebView CookieManager. handleResultInfo walks
 * the echoed cookie list, and addCookie filters out expired entries before setting each cookie
 * string on every listed domain.
 */
package com.heytap.login.webservice

import android.webkit.CookieManager
import com.heytap.browser.common.log.CommonLog
import com.heytap.struct.webservice.opb.EchoCookie
import com.heytap.struct.webservice.opb.ResultInfo

class CookieWriteBack : IResultInfoHander {

    override fun handleResultInfo(info: ResultInfo?) {
        val thirdPartyCookies = info?.echoCookie
        CommonLog.v(TAG, "thirdPartyCookie size is:" + thirdPartyCookies?.size)
        if (thirdPartyCookies != null) {
            for (next in thirdPartyCookies) {
                addCookie(next)
            }
        }
    }

    private fun addCookie(echoCookie: EchoCookie?) {
        echoCookie?.let {
            //no expired
            if (it.expires <= 0 || it.expires >= System.currentTimeMillis()) {
                val cookieManager = CookieManager.getInstance()
                if (cookieManager != null) {
                    if (echoCookie.domain != null && !echoCookie.domain.isEmpty()) {
                        for (domain in echoCookie.domain) {
                            // The same cookie string is set separately for each domain in the
                            // list.
                            cookieManager.setCookie(domain, echoCookie.cookies)
                            CommonLog.v(TAG, "add cookie to manager:%s, cookies:%s", domain, echoCookie.cookies)
                        }
                    }
                    // Flush runs even when the domain list is empty, so stored cookies are
                    // persisted whenever a manager exists.
                    cookieManager.flush()
                }
            }
        }
    }

    companion object {
        const val TAG = "CookieWriteBack"
    }
}
