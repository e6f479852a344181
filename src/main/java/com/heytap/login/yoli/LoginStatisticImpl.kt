/*
 * A single process-wide instance forwards login and network statistics to the
 * LoginStatisticInterface stored in the static hook. Every call is dropped silently while that
 * hook is null.
 */
package com.heytap.login.yoli

import kotlin.LazyThreadSafetyMode

class LoginStatisticImpl private constructor() {
    companion object {
        @JvmStatic
        var loginStatisticInterface: LoginStatisticInterface? = null

        /**
         * It is created once on first access, under a lock.
         */
        val instance: LoginStatisticImpl by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            LoginStatisticImpl()
        }
    }

    fun login(loginType: String) {
        loginStatisticInterface?.login(loginType)
    }

    fun logNet(
        host: String, url: String, consumeTime: String
    ) {
        loginStatisticInterface?.logNet(host, url, consumeTime)
    }

    fun loginStatus(retCode: Int) {
        loginStatisticInterface?.loginStatus(retCode)
    }

    fun loginReq() {
        loginStatisticInterface?.loginReq()
    }

}
