/*
 * Callbacks that receive login events and per-request network timings from LoginStatisticImpl.
 */
package com.heytap.login.yoli

interface LoginStatisticInterface {
    fun login(
        loginType: String
    )

    fun loginStatus(
        retCode: Int
    )

    fun loginReq(

    )

    fun logNet(
        host: String, url: String, consumeTime: String
    )
}
