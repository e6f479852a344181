/*
 * Rewrites an outgoing request by appending feedssession and session query parameters taken from
 * the given UserInfo2, keeping the rest of the request.
 */
package com.heytap.login.webservice

import com.heytap.browser.common.log.CommonLog
import com.heytap.login.UserInfo2
import okhttp3.Request

/**
 * 带session登录信息的请求拦截器
 */
class SessionLoginInterceptor : BaseWebLoginInterceptor() {


    private val TAG = "SessionLoginInterceptor"

    override fun updateRequest(userInfo: UserInfo2, request: Request): Request {

        val url = request.url().newBuilder()
                .addQueryParameter("feedssession", userInfo.feedSession)
                .addQueryParameter("session", userInfo.session)
                .build()

        // Logs only the host and path, leaving the query string with the session values out of the
        // log.
        CommonLog.d(TAG, "updateRequest, url = ${url.host()}${url.encodedPath()}")
        return request.newBuilder()
                .url(url)
                .build()
    }
}
