package com.yy.mobile.bizmodel.accesstoken

import android.os.SystemClock

/**
 * Token 信息之关键所在，因为内容信息要存放到 sp 中，
 * 也要在本地内存中被频繁缓存，所以要尽可能的精简
 *
 * @param openId           openid
 * @param accessToken      accessToken 第三方登录的授权凭证
 * @param expireTime       expireTime , accessToken 的过期时间，从有效时刻起到失效，经过的时间，单位为秒
 * @param expireForElapsedRealTime expireForElapsedRealTime ET 时代 accessToken 到期时间
 */
internal data class TokenInfo(
    /**
     * openId
     */
    val openId: String,
    /**
     * Token 授权凭证
     */
    val accessToken: String,
    /**
     * Token 刷新凭证
     */
    val refreshToken: String,
    /**
     * 从有效到失效经过的时间
     */
    val expireTime: Long,
    /**
     * ET 时代的到期时间
     */
    val expireForElapsedRealTime: Long = SystemClock.elapsedRealtime() +  (expireTime * 1000)
)
