/*
 * Callbacks for recording the chosen login type and per-request timing.
 */
package com.heytap.login.yoli

interface LoginStatistic {
    fun recordLoginType(loginType: String)

    fun recordRequest(host: String, url: String, consumeTime: String)
}
