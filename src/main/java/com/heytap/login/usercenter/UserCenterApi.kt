/*
 * Defines the account operations the login code relies on: synchronous and Single-based reads,
 * writes, dirty marking and profile management.
 */
package com.heytap.login.usercenter

import com.heytap.usercenter.accountsdk.model.BasicUserInfo
import io.reactivex.Single

interface UserCenterApi {

    fun isLogin(): Boolean

    fun getUserCenterInfo(): UserCenterInfo

    fun getUserCenterInfoAsync(): Single<UserCenterInfo>

    fun fetchUserCenterInfo(): Single<UserCenterInfo>

    fun setUserCenterInfo(userCenterInfo: UserCenterInfo)

    fun notifyDirty()

    fun manageProfile()

    /**
     * NOT_LOGIN and INVALID are sentinel infos that differ only by token; all their other fields
     * are empty.
     */
    companion object INFOS {
        val NOT_LOGIN = UserCenterInfo("not_login", "", "", "", "", BasicUserInfo())
        val INVALID = UserCenterInfo("invalid", "", "", "", "", BasicUserInfo())
    }
}
