/*
 * Declares the account operations: password login, third-party login and credit-based login, each
 * emitting a LoginResult as an RxJava Single, plus logout.
 */
package com.teldafen.mobile.magnet.core.repo

import io.reactivex.Single

interface AccountRepository {

    fun login(
        user: String,//用户名(邮箱或手机号,手机号必须含有国家区号)
        password: String,//用户密码
        strategy: Int = 0,//登录策略
        strategyToken: String = ""//登录策略对应的token(没有可以不填)
    ): Single<LoginResult>

    fun thirdPartyLogin(
        openId: String? = null,//第三方openID
        accessToken: String,//第三方accessToken
        source: String,//厂商
        subSource: String,//渠道
        appKey: String,//签发给各个厂商的appId
        oauthType: String = "1"//授权类型
    ): Single<LoginResult>

    /**
     * Credit defaults to null, so a caller may pass only the uid.
     */
    fun creditLogin(
        uid: Long,
        credit: String? = null
    ): Single<LoginResult>

    fun logout()
}
