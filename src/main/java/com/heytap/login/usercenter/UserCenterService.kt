/*
 * Declares how a login session is looked up, cached and reset. It also defines two fixed sessions
 * that the manager compares by identity to mean unresolved and not logged in.
 */
package com.heytap.login.usercenter

import io.reactivex.Single

interface UserCenterService {

    fun manageProfile()

    fun isLogin(): Boolean

    fun getUserCenterInfoAsync(): Single<LoginSession>

    fun getUserCenterInfo(): LoginSession

    fun resetUserCenterInfo()

    fun assignUserCenterInfo(mUserCenterInfo: LoginSession)


    companion object States {

        private val NOT_LOGIN = LoginSession("not_login", "", "")

        private val INVALID = LoginSession("invalid", "", "")

        val notLoginInfo: LoginSession
            get() = NOT_LOGIN

        val invalidInfo: LoginSession
            get() = INVALID
    }
}
