/*
 * Gives BaseWebLoginInterceptor a rebuilt copy of each request and logs the request's URL.
 */
package com.heytap.login.live

import com.heytap.browser.common.log.CommonLog
import com.heytap.login.UserInfo2
import com.heytap.login.webservice.BaseWebLoginInterceptor
import okhttp3.Request

/**
 * 登录拦截器
 */
class LiveLoginInterceptor : BaseWebLoginInterceptor() {

    override fun updateRequest(userInfo: UserInfo2, request: Request): Request {
        // The URL is built with no changes, so the new request keeps the original URL.
        val url = request.url().newBuilder().build()
        CommonLog.d("LiveLoginInterceptor ", "url=$url")
        val newRequest = request.newBuilder().url(url).build()
        return newRequest
    }
}
