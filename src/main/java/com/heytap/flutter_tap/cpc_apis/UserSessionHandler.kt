/*
 * Dispatches five session and account queries from a Flutter channel to abstract getters. wrap
 * takes its type from each getter's ResultCallback parameter, and the subclass answers the call.
 */
package com.heytap.flutter_tap.cpc_apis

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

abstract class UserSessionHandler : MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getSession" -> getSession(result.wrap())
            "getFeedSession" -> getFeedSession(result.wrap())
            "getUserInfo" -> getUserInfo(result.wrap())
            "isLogin" -> isLogin(result.wrap())
            "getNewsSource" -> getNewsSource(result.wrap())
        }
    }

    /**
     * Results are nullable, so an implementation may answer success(null) rather than an error.
     */
    abstract fun getSession(result: ResultCallback<String?>)

    abstract fun getFeedSession(result: ResultCallback<String?>)

    abstract fun getUserInfo(result: ResultCallback<UserAccount?>)

    abstract fun getNewsSource(result: ResultCallback<String?>)

    abstract fun isLogin(result: ResultCallback<Boolean?>)
}
