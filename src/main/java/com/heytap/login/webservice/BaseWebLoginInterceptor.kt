/*
 * Acts as an OkHttp interceptor that lets subclasses rewrite each request using the current login
 * user info before the request is sent.
 */
package com.heytap.login.webservice

import com.heytap.login.LoginManager
import com.heytap.login.UserInfo2
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

abstract class BaseWebLoginInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response? {
        // This blocks the network thread until LoginManager yields user info, so the call must not
        // run on the main thread.
        val userInfo = LoginManager.getInstance().blockingGetUserInfo()
        val request = chain.request()
        // reset param
        return chain.proceed(updateRequest(userInfo, request))
    }

    abstract fun updateRequest(userInfo: UserInfo2, request: Request): Request

    /**
     * Subclasses may override this; the default answer is no.
     */
    open fun reloginToGetBuuid(): Boolean {
        return false
    }
}
