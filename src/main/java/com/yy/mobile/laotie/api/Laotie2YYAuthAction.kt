/*
 * Adds three login entry points to the base auth action, each reporting its result through
 * AuthCallback.
 */
package com.yy.mobile.laotie.api

import com.yy.mobile.baseapi.Union2YYAuthAction

interface Laotie2YYAuthAction : Union2YYAuthAction {

    fun creditLogin(callback: AuthCallback)

    fun login(code: String, callback: AuthCallback)

    fun login(openId: String, accessToken: String, callback: AuthCallback)

}
