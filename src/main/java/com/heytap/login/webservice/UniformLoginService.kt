/*
 * Sends a login request built from a UserInfo2 and turns the server's reply into a new login
 * state. login copies non-empty user fields and config values into a parameter map and picks a
 * numeric loginType. It then chains the call: stat passes the return code to the optional stats
 * hook, and toUserInfo maps the reply to a UserInfo2 or an error. The work is subscribed on the
 * network IO executor.
 */
package com.heytap.login.webservice

import com.heytap.browser.common.log.CommonLog
import com.heytap.login.LoginManager
import com.heytap.login.UserInfo2
import com.heytap.login.pb.PbUserinfo
import com.heytap.login.server.LoginService
import com.heytap.struct.webservice.Domain
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.Single
import java.io.IOException

class UniformLoginService(domainForLogin: Domain) : LoginService<UserInfo2> {
    private val TAG = "UniformLoginService"
    /**
     * Created on the first login call, on the caller's thread, because service is read before
     * subscribeOn takes effect.
     */
    private val service by lazy(LazyThreadSafetyMode.NONE) {
        domainForLogin.service(UniformLoginWebService::class.java)
    }

    override fun login(userInfo: UserInfo2): Single<UserInfo2> {
        // Reported as soon as login is called, not when the returned Single is subscribed.
        LoginManager.sConfig?.loginExStat?.loginStart()
        val params = mutableMapOf<String, String>().also { param ->
            userInfo.token.let {
                if (it.isNotEmpty()) {
                    param["token"] = it
                }
            }
            userInfo.nickname.let {
                if (it.isNotEmpty()) {
                    param["nickname"] = it
                }
            }
            userInfo.uid.let {
                if (it.isNotEmpty()) {
                    param["uid"] = it
                }
            }
            userInfo.session.let {
                if (it.isNotEmpty()) {
                    param["session"] = it
                }
            }
            userInfo.userSource.let {
                if (it.isNotEmpty()) {
                    param["source"] = it
                }
            }
            userInfo.feedSession.let {
                if (it.isNotEmpty()) {
                    param["feedssession"] = it
                }
            }
            LoginManager.sConfig?.appId?.let {
                param["app"] = it
            }
            // region is always sent, even when it is empty.
            param["region"] = userInfo.region
            // Replaces any source value set from userSource above, even when SourceConfig.source
            // is empty.
            param["source"] = SourceConfig.source
            LoginManager.sConfig?.secondaryApp?.let {
                param["secondaryApp"] = it
            }
            // Example: state 3 with a non-empty session and uid and serverState 1 gives 2, and
            // with an empty uid gives 1. States 1 and 2 give 4 when there is a session and
            // serverState is 1, and 3 otherwise.
            val loginType: Int = when (userInfo.userCenterState) {
                1, 2 -> {
                    if (userInfo.session != "" && userInfo.serverState == 1) {
                        4
                    } else {
                        3
                    }
                }
                3 -> {
                    if (userInfo.session != "" && userInfo.uid != "" && userInfo.serverState == 1) {
                        2
                    } else {
                        1
                    }
                }
                else -> {
                    // Thrown while params are built, so login throws straight away instead of
                    // returning a failing Single, after loginStart has already been reported.
                    throw IllegalStateException("UserCenter Status Unknown")
                }
            }
            param["loginType"] = loginType.toString()
            CommonLog.d(TAG, "UniformLoginService login service param.size = ${param.size}")
        }
        // Each reply goes through stat and then toUserInfo; an exception in either reaches the
        // subscriber through onError.
        return service
                .login(params)
                .map {
                    stat(it)
                }.map {
                    toUserInfo(userInfo, it)
                }.subscribeOn(
                        AppExecutors.NETWORK_IO())
    }

    /**
     * Returns result unchanged, so it can sit in the map chain only to record the return code.
     */
    fun stat(result: BaseResult<PbUserinfo.UserInfo>): BaseResult<PbUserinfo.UserInfo> {
        LoginManager.sConfig?.loginExStat?.loginStat(result.first.ret)
        return result
    }

    private fun toUserInfo(userInfo: UserInfo2, result: BaseResult<PbUserinfo.UserInfo>): UserInfo2 {
        val info: UserInfo2
        val resultInfo = result.first
        // ret 0 merges the server's user info and sets serverState 2. 1401 gives a fresh UserInfo2
        // with userCenterState 1 and serverState 0. 1502 gives a fresh one with serverState 3. Any
        // other code, or a null first, raises IOException.
        when (resultInfo?.ret) {
            0 -> {
                info = userInfo.applyPb(result.second)
                info.feedSession = resultInfo.feedSession
                info.serverState = 2
                CommonLog.d(TAG, "UniformLoginService toUserInfo, feedSession = ${info.feedSession}, serverState = ${info.serverState}")
            }
            1401 -> {
                info = UserInfo2()
                info.userCenterState = 1
                info.serverState = 0
            }
            1502 -> {
                info = UserInfo2()
                info.serverState = 3
            }
            else -> {
                throw IOException("Server Error Code: ${resultInfo?.ret}")
            }
        }
        return info
    }

    companion object {
        private const val SERVICE_VERSION = "11"
        private const val LOGIN_APP_ID = "video"
    }
}
