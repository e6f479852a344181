/*
 * Lazily created singleton that forwards login-type and timing reports to the listener set in its
 * companion; with no listener, both calls do nothing.
 */
package com.heytap.login.live

class LoginStatistic private constructor(){

    companion object{
        @JvmStatic
        var listener: StatisticListener? = null

        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED){
            LoginStatistic()
        }
    }

    fun reportLoginType(loginType: String){
        listener?.reportLoginType(loginType)
    }

    fun reportConsumeTime(host: String,url: String,consumeTime: String){
        listener?.reportConsumeTime(host, url, consumeTime)
    }
}
