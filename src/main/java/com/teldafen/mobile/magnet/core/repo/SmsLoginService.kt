package com.teldafen.mobile.magnet.core.repo

import android.graphics.Bitmap

import io.reactivex.Single

/**
 * Each call reports one result or one error through its Single. Every step takes the same account.
 */
interface SmsLoginService {

    /**
     * 请求发送短信验证码接口
     * @param account 帐号
     * @return 是否发送成功
     */
    fun requestSmsCode(account: String): Single<Boolean>

    /**
     * 刷新图形验证码
     * @param account 帐号
     * @return 返回图形验证码图片
     */
    fun refreshPicCode(account: String): Single<Bitmap>

    /**
     * 短信登录接口
     * @param account 帐号
     * @param password 密码
     * @return 返回登录结果
     */
    fun checkSmsUp(account: String, password: String): Single<LoginResult>
}
