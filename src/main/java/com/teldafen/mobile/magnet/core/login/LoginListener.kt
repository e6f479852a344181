package com.teldafen.mobile.magnet.core.login

import androidx.annotation.MainThread
import com.teldafen.mobile.magnet.core.repo.LoginErrorCode
import com.teldafen.mobile.magnet.core.repo.LoginException
import com.teldafen.mobile.magnet.core.repo.LoginResult

/**
 * 登录回调
 */
interface LoginListener {
    /**
     * 匿名登录成功（首次登录或重新登录）
     *
     * @param anonymousUid 匿名登录到某个服务以后，服务器返回的匿名uid
     */
    @MainThread
    fun onAnonymousLogin(anonymousUid: Long) {}

    /**
     * 记名登录成功（首次登录或重新登录）
     *
     * @param info 记名登录成功后返回的相关信息
     */
    @MainThread
    fun onNamedLogin(info: LoginResult) {}

    /**
     * 因为其他设备登录而被踢下线
     *
     * @param reason 被踢的原因
     */
    @MainThread
    fun onKickOff(code: LoginErrorCode, reason: String) {}

    /**
     * 退出登录成功
     *
     */
    @MainThread
    fun onLogout() {}

    /**
     * 登录中断了
     *
     * @param error 中断的原因
     */
    @MainThread
    fun onLoginInterrupt(error: LoginException) {}
}
