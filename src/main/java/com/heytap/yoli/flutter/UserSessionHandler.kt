/*
 * Answers Flutter account queries from LoginManager, replying synchronously through each
 * ResultCallback. Null session strings and a missing user source are sent as empty strings.
 * getUserInfo copies the in-memory user into a UserAccount. When no user is in memory, it calls
 * loginLocalAndServer and then replies with a placeholder whose four fields are all empty.
 */
package com.heytap.yoli.flutter

import com.heytap.flutter_tap.cpc_apis.UserSessionHandler as AccountInfoHandler
import com.heytap.flutter_tap.cpc_apis.ResultCallback
import com.heytap.flutter_tap.cpc_apis.UserAccount as UserInfo
import com.heytap.login.LoginManager

class UserSessionHandler : AccountInfoHandler() {
    /**
     * Built once per handler on first use and reused for every reply made while no user is in
     * memory.
     */
    private val invalidUserInfo: UserInfo by lazy {
        UserInfo("", "", "", "")
    }

    override fun getFeedSession(result: ResultCallback<String?>) {
        result.success(LoginManager.getInstance().feedsession ?: "")
    }

    override fun getNewsSource(result: ResultCallback<String?>) {
        result.success(LoginManager.getInstance().getUserInfoFromMem()?.userSource ?: "")
    }

    override fun getSession(result: ResultCallback<String?>) {
        result.success(LoginManager.getInstance().session ?: "")
    }

    override fun getUserInfo(result: ResultCallback<UserInfo?>) {
        try {
            val user = LoginManager.getInstance().getUserInfoFromMem()
            val account = if (user != null) {
                UserInfo(user.uid, user.nickname, user.avatar, user.token)
            } else {
                // The reply below is still the empty placeholder, not any user this login call may
                // produce.
                LoginManager.getInstance().loginLocalAndServer()
                invalidUserInfo
            }
            result.success(account)
        } catch (e: Throwable) {
            // getUserInfo is the only method here that catches errors. A failure in the lookup,
            // the login call or the mapping comes back with code "9999".
            result.error("9999", e.message, e.toString())
        }
    }

    override fun isLogin(result: ResultCallback<Boolean?>) {
        result.success(LoginManager.getInstance().isLocalLogin())
    }
}
