package com.teldafen.mobile.vivo.api

import com.yy.mobile.baseapi.AuthCallback
import com.yy.mobile.baseapi.Union2YYAuthAction

/**
 * Adds bindLogin to Union2YYAuthAction. The other members restate inherited declarations.
 */
interface VV2YYAuthAction : Union2YYAuthAction {
    /**
     * bind login
     *
     * @param accessToken
     */
    fun bindLogin(accessToken: String, callback: AuthCallback)
    /**
     * 注销Action
     */
    override fun logout()
    /**
     * yy 登录Id
     *
     * @return 返回yy sdk的登录id
     */
    override fun getCurrentYYId(): Long?

    /**
     * 检查是否登录
     *
     * @return true 代入union登录了yy，false 反之
     */
    override fun isYYLogined(): Boolean
}
