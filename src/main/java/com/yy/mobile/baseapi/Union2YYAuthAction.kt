package com.yy.mobile.baseapi

import com.yy.mobile.miapi.AuthCallback

/**
 * Account actions that a union host calls on the YY side.
 */
interface Union2YYAuthAction {
    fun authorizedLogin(callback: AuthCallback)

    fun bindLogin(zbId: Long, accessToken: String, callback: AuthCallback)

    fun login(user: String, password: String, callback: AuthCallback)

    fun getCurrentYYId(): Long?

    fun getTicket(): String?

    fun isYYLogined(): Boolean

    fun logout()
}
