package com.heytap.login.usercenter

/**
 * 全局通用登录回调
 */
interface LoginCallback {

    /**
     * 用户登陆成功回调
     */
    fun onLoginSuccess()

    /**
     * 用户退出登陆回调
     */
    fun onLogout()

    /**
     * 用户登陆失败回调
     */
    fun onLoginFailed()
}
