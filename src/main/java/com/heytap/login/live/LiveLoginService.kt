/*
 * Builds a live-video login request from a LiveUserInfo and turns the server reply into a
 * LiveUserInfo for the caller to persist. login casts its argument and delegates to requestLogin.
 * requestLogin packs the non-empty fields and a computed loginType into a map, calls the
 * LoginService obtained from the LiveLoginDomain, and maps the reply through parseResult. The
 * serverState and userCenterState values read and set here are the same integers LiveLoginStore
 * stores.
 */
package com.heytap.login.live

import com.heytap.browser.common.log.CommonLog
import com.heytap.login.UserInfo2
import com.heytap.login.pb.PbUserinfo
import com.heytap.login.server.LoginHandler
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.Single
import java.io.IOException

class LiveLoginService:LoginHandler<UserInfo2>{
    companion object{
        private val SERVICE_CODE = "11"
    }
    private val domain: LiveLoginDomain
    private val service: LoginService

    constructor(domainForLogin: LiveLoginDomain) {
        domain = domainForLogin
        service = domain.service(LoginService::class.java)
    }
    /**
     * The cast throws ClassCastException for any other UserInfo2 subtype; map { it } only widens
     * Single<LiveUserInfo> to Single<UserInfo2>.
     */
    override fun login(info: UserInfo2): Single<UserInfo2> = requestLogin(info as LiveUserInfo).map { it }

    fun requestLogin(userInfo: LiveUserInfo): Single<LiveUserInfo> {

        val param: MutableMap<String, String> = mutableMapOf<String, String>()
        if (userInfo.token.isNotEmpty()) {
            param.put("token", userInfo.token)
        }
        if (userInfo.nickname.isNotEmpty()) {
            param.put("nickname", userInfo.nickname)
        }
        if (userInfo.uid.isNotEmpty()) {
            param.put("uid", userInfo.uid)
        }
        if (userInfo.session.isNotEmpty()) {
            param.put("session", userInfo.session)
        }
        if (userInfo.userSource.isNotEmpty()) {
            param.put("source", userInfo.userSource)
        }
        if (userInfo.feedSession.isNotEmpty()) {
            param.put("feedssession", userInfo.feedSession)
        }

        // loginType depends on the user-center state and on whether a server session is present
        var type: Int = when (userInfo.userCenterState) {
            // Example: state 2 with session "abc" and serverState 1 gives loginType 4; an empty
            // session or any other serverState gives 3.
            1, 2 -> {
                if(userInfo.session !="" && userInfo.serverState == 1){
                    4
                }else{
                    3
                }
            }
            // State 3 needs uid and session both non-empty and serverState 1 for loginType 2,
            // otherwise 1. Any other state throws synchronously from requestLogin, not as a Single
            // error, and no request is sent.
            3->{
                if(userInfo.uid !="" && userInfo.session !="" && userInfo.serverState == 1){
                    2
                }else{
                    1
                }
            }else -> throw IllegalStateException("UserCenter Status Unknown")
        }
        param.put("loginType", type.toString())

        // subscribeOn runs the request and parseResult on the network executor; an exception from
        // parseResult reaches subscribers as onError.
        return service.login(param)
                .map { parseResult(userInfo, it) }
                .subscribeOn(AppExecutors.NETWORK_IO())
    }

    private fun parseResult(user:LiveUserInfo,response:BaseResult<PbUserinfo.UserInfo>):LiveUserInfo {
        val resultInfo = response.first
        // A null first element makes ret null, which matches no number and falls to else, so the
        // message ends in "null".
        when (resultInfo?.ret){
            0 ->{
                // The passed-in user is mutated and returned, not copied; serverState 2 later
                // makes LiveLoginStore.saveInfo consider a daily login report.
                val userInfo = user.mergeFromPb(response.second)
                userInfo.feedSession=resultInfo.feedSession
                userInfo.serverState= 2
                CommonLog.d("LiveLoginService","liveLoginService resultInfo=${resultInfo.toString()}")
                return userInfo
            }
            // This branch and 1502 return a fresh LiveUserInfo, so every field sent in the
            // request, including token and uid, is dropped.
            1401 ->{
                val userInfo = LiveUserInfo()
                userInfo.userCenterState = 1
                userInfo.serverState = 0
                return userInfo
            }
            // Only serverState is set here; userCenterState keeps whatever a new LiveUserInfo
            // starts with.
            1502 ->{
                val userInfo = LiveUserInfo()
                userInfo.serverState = 3
                return userInfo
            }
            else -> {
                throw  IOException("Server Error Code: ${resultInfo?.ret}")
            }
        }
    }
}
