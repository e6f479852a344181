/*
 * Sends a login request built from a YoliUserInfo and turns the server's reply into a user info.
 * Non-empty fields become parameters, a login type is chosen from the user-center and server
 * states, and the call runs on the network executor. The reply's result code decides whether the
 * input is filled from the returned profile or replaced by a fresh object carrying only state
 * flags.
 */
package com.heytap.login.yoli

import com.heytap.browser.common.log.CommonLog
import com.heytap.login.UserInfo2
import com.heytap.login.server.LoginHandler
import com.heytap.login.pb.PbUserinfo
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.Single
import java.io.IOException
import java.util.LinkedHashMap

class YoliLoginService constructor(private val domainForLogin: ExtendedLoginDomain) : LoginHandler<UserInfo2> {

    private val service: LoginApi2

    init {
        this.service = domainForLogin.service(LoginApi2::class.java)
    }

    override fun login(userInfo: UserInfo2): Single<UserInfo2> {
        return requestLogin(userInfo as YoliUserInfo).map { it }
    }

    fun requestLogin(userInfo: YoliUserInfo): Single<YoliUserInfo> {
        // Insertion-ordered, and empty fields are left out rather than sent blank.
        val params = LinkedHashMap<String, String>()
        if (userInfo.token.isNotEmpty()) {

                params.put("token", userInfo.token)

        }
        if (userInfo.nickname.isNotEmpty()) {
            params.put("nickname", userInfo.nickname)
        }
        if (userInfo.uid.isNotEmpty()) {

                params.put("uid", userInfo.uid)

        }
        if (userInfo.session.isNotEmpty()) {
            params.put("session", userInfo.session)
        }
        if (userInfo.userSource.isNotEmpty()) {
            params.put("source", userInfo.userSource)
        }
        if (userInfo.feedSession.isNotEmpty()) {
            params.put("feedssession", userInfo.feedSession)
        }
        var type = 0
        // Example: state 1 or 2 with a session and serverState 1 gives 4, otherwise 3; state 3
        // with session, uid and serverState 1 gives 2, otherwise 1; any other state throws before
        // any request is made.
        when (userInfo.userCenterState) {
            1, 2 -> type = if (userInfo.session != "" && userInfo.serverState == 1) {
                4
            } else {
                3
            }
            3 -> if (userInfo.session != "" && userInfo.uid != "" && userInfo.serverState == 1) {
                type = 2
            } else {
                type = 1
            }
            else -> throw IllegalStateException("UserCenter Status Unknown")
        }

        params.put("loginType", type.toString())
        // The parameters are already built by this point; subscribeOn runs the network call and
        // parsing on the network IO executor once the Single is subscribed.
        return this.service.login(params).map<YoliUserInfo> { pbUserInfoResult -> parseLoginResult(userInfo, pbUserInfoResult) }.subscribeOn(AppExecutors.NETWORK_IO())
    }

    private fun parseLoginResult(userInfo: YoliUserInfo, result: BaseResult<PbUserinfo.UserInfo>): YoliUserInfo {
        val resultInfo = result.first
        val loginResult: YoliUserInfo
        // A null header makes ret null, which falls to the else branch and throws with "null" in
        // the message.
        when (resultInfo?.ret) {
            0 -> {
                val pbUserInfo = result.second
                // fromProto mutates and returns the caller's own object, so the input also ends up
                // holding the new profile.
                loginResult = userInfo.fromProto(pbUserInfo)
                loginResult.feedSession = resultInfo.feedSession
                loginResult.serverState = 2
                CommonLog.d("YoliLoginService", "yoliLoginService resultInfo=" + resultInfo.toString())
            }
            1401 -> {
                // Code 1401 returns a new empty user with userCenterState 1, discarding the
                // input's fields.
                loginResult = YoliUserInfo()
                loginResult.userCenterState = 1
                loginResult.serverState = 0
            }
            1502 -> {
                loginResult = YoliUserInfo()
                loginResult.serverState = 3
            }
            else -> throw IOException("Server Error Code: " + resultInfo?.ret)
        }
        return loginResult
    }

    companion object {
        private const val LOGIN_SOURCE = "11"
    }
}
