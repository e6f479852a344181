/*
 * Callback that LoginStatistic forwards to; every value, including consumeTime, arrives as a
 * string.
 */
package com.heytap.login.live

interface StatisticListener {
    public fun reportLoginType(loginType: String)
    public fun reportConsumeTime(host: String,
                                 url: String,
                                 consumeTime: String)
}
