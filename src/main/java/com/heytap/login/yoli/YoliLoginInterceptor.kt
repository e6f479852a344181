/*
 * Rewrites each outgoing request to carry the user's feedssession and session as added query
 * parameters, keeping everything else unchanged.
 */
package com.heytap.login.yoli

import com.heytap.browser.common.log.CommonLog
import com.heytap.login.UserInfo2
import com.heytap.login.webservice.BaseWebLoginInterceptor
import okhttp3.Request

class YoliLoginInterceptor : BaseWebLoginInterceptor() {
    override fun updateRequest(userInfo: UserInfo2, request: Request): Request {
        // Casts unconditionally, so a UserInfo2 that is not a YoliUserInfo throws
        // ClassCastException.
        val domain = (userInfo as YoliUserInfo)
        val url = request.url().newBuilder()
            .addQueryParameter("feedssession", domain.feedSession)
            .addQueryParameter("session", userInfo.session)
            .build()

        // Logs host and path only, leaving out the session query values.
        CommonLog.d("YoliLoginInterceptor ", "url=${url.host()}${url.encodedPath()}")

        return request.newBuilder()
            .url(url)
            .build()
    }
}
