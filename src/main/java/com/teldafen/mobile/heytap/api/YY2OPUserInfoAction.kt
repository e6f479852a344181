/*
 * User info contract with three calls whose results come back through callbacks, plus constant key
 * strings.
 */
package com.teldafen.mobile.heytap.api

import android.app.Activity

interface YY2OPUserInfoAction {
    /**
     * 查询用户信息
     */
    fun getUserInfo(callback: UserInfoCallback)

    /**
     * 查询用户是否修改过
     */
    fun queryUserModifiedInfo(callback: QueryUserModifiedCallback)

    /**
     * 拉起yy信息修改弹框
     */
    fun showModifyInfoDialog(activity: Activity, callback: ModifyInfoCallback)

    /**
     * These compile-time constants are reachable as YY2OPUserInfoAction.NICK and so on, with no
     * instance needed.
     */
    companion object {
        const val NICK = "nick"
        const val AVATAR = "avatar"
        const val YY_UID = "yyUid"

    }
}
