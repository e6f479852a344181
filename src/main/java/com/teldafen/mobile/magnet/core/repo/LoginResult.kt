package com.teldafen.mobile.magnet.core.repo

/**
 * 登录事件信息
 *
 * @param selfInfo 自身基础信息
 * @param isNewUser 是否是新用户
 */
data class LoginResult(
    val selfInfo: SelfInfo,
    val isNewUser: Boolean,
    val credit: String,
    val thirdPartyInfo: ThirdPartyInfo? = null
)
