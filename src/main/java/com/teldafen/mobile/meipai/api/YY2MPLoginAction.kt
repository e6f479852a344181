/*
 * Adds post-login binding and open token retrieval to YY2UnionLoginAction; tokens arrive through
 * OpenTokenCallback, and getOpenId may return null.
 */
package com.teldafen.mobile.meipai.api

import com.yy.mobile.baseapi.YY2UnionLoginAction

interface YY2MPLoginAction : YY2UnionLoginAction {
    fun bindAfterLogin(uid:Long,ticket:String)
    fun getOpenAccessToken(callback: OpenTokenCallback)
    fun getOpenId():String?
    fun getRefreshedOpenAccessToken(callback: OpenTokenCallback)
}
