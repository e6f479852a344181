/*
 * Declares the login operations, each returning an RxJava Single that emits one LoginResult, plus
 * a logout that returns nothing for the caller to observe.
 */
package com.teldafen.mobile.magnet.core.repo

import io.reactivex.Single

interface LoginApi2 {

    /**
     * 登录
     * @param username 用户名
     * @param password 密码
     * @param loginType 登录类型
     */
     fun login(username: String, password: String, loginType: Int = 0, extra: String = ""): Single<LoginResult>

    /**
     * Only thirdPartyId and platform have defaults, so callers must supply openId, accessToken,
     * nickName and avatar.
     */
    fun thirdPartyLogin(
        thirdPartyId: String? = null,
        openId: String,
        accessToken: String,
        nickName: String,
        avatar: String,
        platform: String = "1"
    ): Single<LoginResult>

    /**
     * 使用uid和凭证再次登录，异步
     */
    fun creditLogin(uid: Long, credit: String? = null): Single<LoginResult>

    /**
     * 退出登录
     */
    fun logout()

}
