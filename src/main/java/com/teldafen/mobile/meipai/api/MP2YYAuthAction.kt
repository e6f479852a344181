/*
 * Adds authorized login and bind login on top of Union2YYAuthAction, both reporting through
 * AuthCallback; bind login also takes an access token.
 */
package com.teldafen.mobile.meipai.api

import com.yy.mobile.baseapi.AuthCallback
import com.yy.mobile.baseapi.Union2YYAuthAction

interface MP2YYAuthAction : Union2YYAuthAction {
    fun authorizedLogin(callback: AuthCallback)
    fun bindLogin(accessToken: String, callback: AuthCallback)
}
