/*
 * Notifies listeners when login starts and of its nullable result.
 */
package com.heytap.login.listener

interface LoginCallback {

    /**
     * 登陆开始
     */
    fun loginStart()

    /**
     * 登陆结果
     */
    fun loginStat(uniformLoginRet: Int?)
}
